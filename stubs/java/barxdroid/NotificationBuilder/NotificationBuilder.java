// Stand-in for the barxdroid NotificationBuilder library (written from this app's callers): builds a
// notification with Android's Notification.Builder and posts it through the NotificationManager; tapping
// it opens the given activity with the tag as the extra "Notification_Tag".
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class NotificationBuilder {
	private Context context;
	private Notification.Builder builder;
	private Class<?> activity;
	private Object tag;
	private boolean vibrate, light, defaultSound;
	private String customSound;

	public void Initialize(BA ba) {
		context = ba.context;
		builder = new Notification.Builder(context);
	}

	public void setAutoCancel(boolean value) {
		builder.setAutoCancel(value);
	}

	public void setOnlyAlertOnce(boolean value) {
		builder.setOnlyAlertOnce(value);
	}

	public void SetStyle(Object style) {
		builder.setStyle((Notification.Style) style);
	}

	public void setLargeIcon(Object bitmap) {
		builder.setLargeIcon((Bitmap) bitmap);
	}

	/** The app's drawable of that name. */
	public void setSmallIcon(String name) {
		builder.setSmallIcon(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
	}

	public void setContentTitle(String title) {
		builder.setContentTitle(title);
	}

	public void setContentText(String text) {
		builder.setContentText(text);
	}

	public void setTicker(String text) {
		builder.setTicker(text);
	}

	/** The activity (module class) that tapping the notification opens. */
	public void setActivity(BA ba, Object activity) {
		this.activity = (Class<?>) activity;
	}

	public void setDefaultVibrate(boolean value) {
		vibrate = value;
	}

	public void setDefaultLight(boolean value) {
		light = value;
	}

	public void setDefaultSound(boolean value) {
		defaultSound = value;
	}

	/** A sound URI string, used when the default sound is off. */
	public void setCustomSound(String uri) {
		customSound = uri;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void Notify(BA ba, int id) {
		Intent intent = new Intent(context, activity);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (tag != null)
			intent.putExtra("Notification_Tag", String.valueOf(tag));
		builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		Uri sound = defaultSound ? Settings.System.DEFAULT_NOTIFICATION_URI
				: customSound == null ? null : Uri.parse(customSound);
		builder.setDefaults((vibrate ? Notification.DEFAULT_VIBRATE : 0) | (light ? Notification.DEFAULT_LIGHTS : 0)
				| (defaultSound ? Notification.DEFAULT_SOUND : 0));
		if (!defaultSound && sound != null)
			builder.setSound(sound);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			// A channel's vibration, light and sound can't change once made: each combination has its own.
			String channelId = "reminders" + (vibrate ? "-vibrate" : "") + (light ? "-light" : "")
					+ (sound == null ? "-silent" : defaultSound ? "" : "-" + Integer.toHexString(customSound.hashCode()));
			NotificationChannel channel = new NotificationChannel(channelId, "Reminders", NotificationManager.IMPORTANCE_DEFAULT);
			channel.enableVibration(vibrate);
			channel.enableLights(light);
			channel.setSound(sound, sound == null ? null : new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
			nm.createNotificationChannel(channel);
			builder.setChannelId(channelId);
		}
		nm.notify(id, builder.build());
	}
}
