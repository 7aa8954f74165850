// Stand-in for the NavigationDrawer library's SlideDrawableWrapper (written from this app's callers):
// the action bar's home indicator, a drawable that slides towards the start by a third of its width
// as the drawer opens (offset 0 to 1).
package de.amberhome.navdrawer;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SlideDrawableWrapper extends AbsObjectWrapper<Drawable> {
	public void Initialize(Drawable drawable) {
		setObject(new SlideDrawable(drawable));
	}

	public void setOffset(float offset) {
		SlideDrawable d = (SlideDrawable) getObject();
		d.offset = offset;
		d.invalidateSelf();
	}

	static class SlideDrawable extends DrawableWrapper {
		float offset;

		SlideDrawable(Drawable drawable) {
			super(drawable);
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.save();
			canvas.translate(-getBounds().width() / 3f * offset, 0);
			super.draw(canvas);
			canvas.restore();
		}
	}
}
