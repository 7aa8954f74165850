// Stand-in for the AnimationPlus library's AnimationPlusWrapper (written from this app's callers): an
// alpha or translate animation of a view, with duration, start offset, interpolator and whether the
// end state stays; raises <event>_AnimationEnd when it ends.
package flm.b4a.animationplus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper extends AbsObjectWrapper<PropertyValuesHolder[]> {
	private BA ba;
	private String eventName;
	private long duration;
	private long startOffset;
	private boolean persistAfter;
	private TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

	public void InitializeAlpha(BA ba, String eventName, float fromAlpha, float toAlpha) {
		init(ba, eventName, PropertyValuesHolder.ofFloat(View.ALPHA, fromAlpha, toAlpha));
	}

	/** Moves the view by the given pixel deltas from its place. */
	public void InitializeTranslate(BA ba, String eventName, float fromDX, float toDX, float fromDY, float toDY) {
		init(ba, eventName, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, fromDX, toDX),
				PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fromDY, toDY));
	}

	private void init(BA ba, String eventName, PropertyValuesHolder... values) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		setObject(values);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setStartOffset(long startOffset) {
		this.startOffset = startOffset;
	}

	public void setPersistAfter(boolean persistAfter) {
		this.persistAfter = persistAfter;
	}

	/** 0 accelerate, 1 accelerate-decelerate, 2 anticipate, 3 anticipate-overshoot, 4 bounce,
	 * 5 decelerate, 6 linear, 7 overshoot. */
	public void SetInterpolator(int type) {
		interpolator = new TimeInterpolator[] { new AccelerateInterpolator(), new AccelerateDecelerateInterpolator(),
				new AnticipateInterpolator(), new AnticipateOvershootInterpolator(), new BounceInterpolator(),
				new DecelerateInterpolator(), new LinearInterpolator(), new OvershootInterpolator() }[type];
	}

	public void Start(final View view) {
		final float alpha = view.getAlpha(), x = view.getTranslationX(), y = view.getTranslationY();
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, getObject());
		animator.setDuration(duration);
		animator.setStartDelay(startOffset);
		animator.setInterpolator(interpolator);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The library animates with view animations, and there keeping the end state
				// (fill-after) only draws the view there. This stub changes the view's real alpha
				// and translation, so a kept translate here also moves where the view takes
				// touches.
				if (!persistAfter) {
					view.setAlpha(alpha);
					view.setTranslationX(x);
					view.setTranslationY(y);
				}
				ba.raiseEvent(view, eventName + "_animationend");
			}
		});
		animator.start();
	}
}
