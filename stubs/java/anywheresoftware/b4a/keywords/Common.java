// Stand-in for the B4A runtime's Common keywords (written from this app's callers): sizes, dialogs,
// toasts, bitmaps, starting activities and services, alarms, and the keyword objects.
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final String TAB = "\t";
	/** The device's scale, set by BALayout.setDeviceScale. */
	public static float Density = 1;
	public static final File File = null;
	public static final Regex Regex = null;
	public static final DateTime DateTime = null;
	public static final Bit Bit = null;
	public static final Colors Colors = null;
	public static final Gravity Gravity = null;
	public static final KeyCodes KeyCodes = null;
	public static final DialogResponse DialogResponse = null;
	public static final TypefaceWrapper Typeface = null;
	private static final Random random = new Random();

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getHeight());
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	/** A random integer from min (included) to max (excluded). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static Object Sender(BA ba) {
		return BA.sender;
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	public static List ArrayToList(int[] array) {
		List l = new List();
		l.Initialize();
		for (int i : array)
			l.Add(i);
		return l;
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	/** The bitmap scaled down by a power of two while it stays at least as large as maxWidth x maxHeight. */
	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws Exception {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(File.OpenInputStream(dir, fileName), null, o);
		o.inSampleSize = 1;
		while (o.outWidth / (o.inSampleSize * 2) >= maxWidth && o.outHeight / (o.inSampleSize * 2) >= maxHeight)
			o.inSampleSize *= 2;
		o.inJustDecodeBounds = false;
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(BitmapFactory.decodeStream(File.OpenInputStream(dir, fileName), null, o));
		return b;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		LayoutValues v = new LayoutValues();
		DisplayMetrics m = ba.context.getResources().getDisplayMetrics();
		v.Width = m.widthPixels;
		v.Height = m.heightPixels;
		v.Scale = m.density;
		return v;
	}

	public static class LayoutValues {
		public int Width, Height;
		public float Scale;

		/** The diagonal in inches, at 160 dots per inch and scale. */
		public double getApproximateScreenSize() {
			return Math.sqrt((double) Width * Width + (double) Height * Height) / 160 / Scale;
		}
	}

	public static int Msgbox(String message, String title, BA ba) {
		return Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Shows the dialog and waits for it; the button pressed, or CANCEL when it is closed otherwise. */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		final int[] result = {DialogResponse.CANCEL};
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(ba.getContext()).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.getContext().getResources(), icon));
		Msgbox.showAndWait(b.create());
		return result[0];
	}

	/** A single choice list; the index chosen, or CANCEL. */
	public static int InputList(List items, String title, int checkedItem, BA ba) {
		final int[] result = {DialogResponse.CANCEL};
		CharSequence[] names = new CharSequence[items.getSize()];
		for (int i = 0; i < names.length; i++)
			names[i] = String.valueOf(items.Get(i));
		AlertDialog.Builder b = new AlertDialog.Builder(ba.getContext()).setTitle(title);
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
				d.dismiss();
			}
		};
		if (checkedItem >= 0)
			b.setSingleChoiceItems(names, checkedItem, l);
		else
			b.setItems(names, l);
		Msgbox.showAndWait(b.create());
		return result[0];
	}

	/** Runs the messages that are already due. */
	public static void DoEvents() throws Exception {
		while (!Looper.myQueue().isIdle())
			Msgbox.dispatchNext();
	}

	/**
	 * This stub does nothing, unlike B4A, which closes the progress dialog opened by
	 * ProgressDialogShow.
	 */
	public static void ProgressDialogHide() {
	}

	static Class<?> component(BA ba, Object o) throws ClassNotFoundException {
		if (o instanceof Class)
			return (Class<?>) o;
		String name = String.valueOf(o);
		if (name.isEmpty())
			return Class.forName(ba.className);
		return Class.forName(BA.packageName + "." + name.toLowerCase(BA.cul));
	}

	static Intent intent(BA ba, Object o) throws ClassNotFoundException {
		if (o instanceof Intent)
			return (Intent) o;
		return new Intent(ba.context, component(ba, o));
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent i = intent(ba, activity);
		Context c = ba.getContext();
		if (!(c instanceof android.app.Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.startService(intent(ba, service));
	}

	public static void StopService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.stopService(intent(ba, service));
	}

	/** The alarm that starts the service through its receiver (the nested class <service>_BR). */
	static PendingIntent alarm(BA ba, Object service) throws ClassNotFoundException {
		Class<?> c = component(ba, service);
		Class<?> receiver = Class.forName(c.getName() + "$" + c.getSimpleName() + "_BR");
		return PendingIntent.getBroadcast(ba.context, 1, new Intent(ba.context, receiver),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
		AlarmManager am = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
		am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, alarm(ba, service));
	}

	public static void CancelScheduledService(BA ba, Object service) throws ClassNotFoundException {
		AlarmManager am = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(alarm(ba, service));
	}

	/** Runs the sub of the module after the current event, once its activity is active. */
	public static void CallSubDelayed(BA ba, Object component, final String sub) throws Exception {
		final BA target = (BA) component(ba, component).getField("processBA").get(null);
		BA.handler.post(new Runnable() {
			public void run() {
				target.raiseEventWhenActive(null, sub);
			}
		});
	}
}
