// Stand-in for the AndroidResources library (written from this app's callers): drawables looked up by
// name among the app's resources or Android's own.
package uk.co.martinpearman.b4a.androidresources;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

/**
 * Both lookups turn the name into an id with getIdentifier, then fetch that drawable with no
 * theme.
 */
public class AndroidResources {
	/** The drawable of this name in the app's res/drawable. */
	public static Drawable GetApplicationDrawable(String name) {
		return getDrawable(name, BA.applicationContext.getPackageName());
	}

	/** The drawable of this name among Android's own resources. */
	public static Drawable GetAndroidDrawable(String name) {
		return getDrawable(name, "android");
	}

	private static Drawable getDrawable(String name, String packageName) {
		Resources resources = BA.applicationContext.getResources();
		return resources.getDrawable(resources.getIdentifier(name, "drawable", packageName), null);
	}
}
