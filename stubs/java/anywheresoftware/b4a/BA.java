// Stand-in for the B4A runtime's BA (written from this app's callers): one per module (process BA)
// and one per activity instance (activity BA). It finds a module's subs by name and raises events
// on them, queues events while the module's activity is paused, and holds the shared handler.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public static String packageName;
	/** The sender of the event being raised, for Common.Sender. */
	public static Object sender;

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final String className;
	public HashMap<String, Method> htSubs;
	public SharedProcessBA sharedProcessBA;
	public Service service;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean paused = true;
		final ArrayList<Runnable> queue = new ArrayList<Runnable>();
		Exception lastException;
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		BA.packageName = packageName;
		applicationContext = context.getApplicationContext();
		if (processBA != null) {
			htSubs = processBA.htSubs;
			sharedProcessBA = processBA.sharedProcessBA;
		} else
			sharedProcessBA = new SharedProcessBA();
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<String, Method>();
		for (Method m : c.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Runs the sub named event (lowercase) of this module with params; null when it doesn't exist, or
	 * when the module's activity is paused and the event is not allowed then.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		Method m = htSubs == null ? null : htSubs.get(event.toLowerCase(cul));
		if (!allowDuringPause && sharedProcessBA.paused && isActivityModule()) {
			LogInfo("ignoring event: " + event);
			return null;
		}
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " not found.");
			return null;
		}
		Object previous = BA.sender;
		BA.sender = sender;
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			BA.sender = previous;
		}
	}

	/** Raises the event on the main thread; while the module's activity is paused it waits for the resume. */
	public void raiseEventFromDifferentThread(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEventWhenActive(sender, event, params);
			}
		});
	}

	/** Raises the event now, or after the module's activity resumes if it is paused. */
	public void raiseEventWhenActive(final Object sender, final String event, final Object... params) {
		final BA target = processBA == null ? this : processBA;
		Runnable r = new Runnable() {
			public void run() {
				target.raiseEvent2(sender, true, event, false, params);
			}
		};
		if (sharedProcessBA.paused && isActivityModule())
			sharedProcessBA.queue.add(r);
		else
			r.run();
	}

	boolean isActivityModule() {
		try {
			return Activity.class.isAssignableFrom(Class.forName(className));
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.paused = value;
		if (!value) {
			ArrayList<Runnable> q = new ArrayList<Runnable>(sharedProcessBA.queue);
			sharedProcessBA.queue.clear();
			for (Runnable r : q)
				handler.post(r);
		}
	}

	/** The live activity BA of this module, or null. */
	public BA getActivityBA() {
		WeakReference<BA> w = sharedProcessBA.activityBA;
		return w == null ? null : w.get();
	}

	/** The context to show things in: the activity when there is one, else the application. */
	public Context getContext() {
		if (activity != null)
			return activity;
		BA a = getActivityBA();
		return a != null && a.activity != null ? a.activity : context;
	}

	/** No module here starts an activity for a result. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	/**
	 * This stub always answers false; B4A's version answers whether the app is running in its
	 * debug shell.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return Double.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(float value) {
		return NumberToString((double) value);
	}

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			throw new NumberFormatException("Boolean is not a number");
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		return String.valueOf(o).charAt(0);
	}

	/** The index of the first option equal to value, or -1. */
	public static int switchObjectToInt(Object value, Object... options) {
		for (int i = 0; i < options.length; i++) {
			Object o = options[i];
			if (value instanceof Number && o instanceof Number) {
				if (((Number) value).doubleValue() == ((Number) o).doubleValue())
					return i;
			} else if (o == null ? value == null : o.equals(value))
				return i;
		}
		return -1;
	}

	/** A user type's public fields, as B4A's ToString shows them. */
	public static String TypeToString(Object o, boolean isProcessGlobal) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append("=").append(f.get(o));
			} catch (IllegalAccessException e) {
				sb.append(f.getName());
			}
		}
		return sb.append("]").toString();
	}

	/** A for-each over a B4A collection. */
	public interface IterableList {
		Object Get(int index);
		int getSize();
	}
}
