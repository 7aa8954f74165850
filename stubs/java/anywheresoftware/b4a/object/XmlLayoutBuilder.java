// Stand-in for the XmlLayoutBuilder library (written from this app's callers): the app's drawables by
// resource name.
package anywheresoftware.b4a.object;

import android.graphics.drawable.Drawable;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

public class XmlLayoutBuilder {
	public Drawable GetDrawable(String name) {
		return AndroidResources.GetApplicationDrawable(name);
	}
}
