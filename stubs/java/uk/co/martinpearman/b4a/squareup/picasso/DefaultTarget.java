// Stand-in for the Picasso wrapper library's DefaultTarget (written from this app's callers): what a
// fetched image goes to; raises <event>_Success(BitmapWrapper, tag) or <event>_Error(tag) on the
// module (an activity or a service) whose BA it was initialized with.
package uk.co.martinpearman.b4a.squareup.picasso;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Initialize keeps the module's BA, the lower-cased event name and the tag in a Target, which
 * RequestCreator.Fetch later hands the bitmap through deliver.
 */
public class DefaultTarget extends AbsObjectWrapper<DefaultTarget.Target> {
	public static class Target {
		final BA ba;
		final String eventName;
		final Object tag;

		Target(BA ba, String eventName, Object tag) {
			this.ba = ba;
			this.eventName = eventName;
			this.tag = tag;
		}

		/** Called on the loader thread with the bitmap, or null when it couldn't be had. */
		void deliver(Bitmap bitmap) {
			if (bitmap == null) {
				ba.raiseEventFromDifferentThread(this, eventName + "_error", tag);
			} else {
				CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
				b.setObject(bitmap);
				ba.raiseEventFromDifferentThread(this, eventName + "_success", b, tag);
			}
		}
	}

	public void Initialize(BA ba, String eventName, Object tag) {
		setObject(new Target(ba, eventName.toLowerCase(BA.cul), tag));
	}
}
