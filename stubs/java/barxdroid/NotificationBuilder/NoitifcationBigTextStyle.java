// Stand-in for the big text style of the barxdroid NotificationBuilder library (written from this app's
// callers; the misspelt name is the one the app uses): wraps Android's Notification.BigTextStyle.
package barxdroid.NotificationBuilder;

import android.app.Notification;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NoitifcationBigTextStyle extends AbsObjectWrapper<Notification.BigTextStyle> {
	public void Initialize(BA ba) {
		setObject(new Notification.BigTextStyle());
	}

	public void setBigContentTitle(String title) {
		getObject().setBigContentTitle(title);
	}

	public void setBigText(String text) {
		getObject().bigText(text);
	}
}
