// Stand-in for the AHViewPager library's AHViewPager (written from this app's callers): a view group
// that shows one page of its container at a time, moves between pages by GotoPage or a horizontal
// swipe, and raises <event>_PageChanged(position).
package de.amberhome.viewpager;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AHViewPager extends ViewWrapper<ViewGroup> {
	AHPageContainer container;
	private String eventName;
	private int currentPage;
	/** Told of every page change (the tabs). */
	final ArrayList<PageListener> listeners = new ArrayList<PageListener>();

	interface PageListener {
		void pageChanged(int page);
	}

	public void Initialize(BA ba, AHPageContainer container, String eventName) {
		this.ba = ba;
		this.container = container;
		this.eventName = eventName.toLowerCase(BA.cul);
		currentPage = 0;
		listeners.clear();
		PagerView pager = new PagerView(ba.getContext());
		for (View page : container.pages) {
			if (page.getParent() != null)
				((ViewGroup) page.getParent()).removeView(page);
			pager.addView(page, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, BALayout.LayoutParams.MATCH_PARENT));
		}
		setObject(pager);
		innerInitialize(ba, "");
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int page) {
		GotoPage(page, false);
	}

	/**
	 * Unlike Android's ViewPager, which the library's pager is built on and which clamps
	 * setCurrentItem to the existing pages, this stub accepts any page number: a page past the
	 * last one becomes the current page and scrolls the pager to empty space.
	 */
	public void GotoPage(int page, boolean smoothScroll) {
		PagerView pager = (PagerView) getObject();
		if (page != currentPage) {
			currentPage = page;
			for (PageListener l : listeners)
				l.pageChanged(page);
			ba.raiseEvent(pager, eventName + "_pagechanged", page);
		}
		int target = page * pager.getWidth();
		if (smoothScroll && pager.getWidth() > 0)
			ObjectAnimator.ofInt(pager, "scrollX", target).setDuration(250).start();
		else
			pager.scrollTo(target, 0);
	}

	/** The pages side by side, each as wide as the pager, scrolled to show the current one. */
	class PagerView extends ViewGroup {
		private final int touchSlop;
		private final int minFlingVelocity;
		private VelocityTracker velocityTracker;
		private float downX, downY;
		private int downScroll;
		private boolean dragging;

		PagerView(Context context) {
			super(context);
			ViewConfiguration vc = ViewConfiguration.get(context);
			touchSlop = vc.getScaledTouchSlop();
			minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
			for (int i = 0; i < getChildCount(); i++)
				getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			setMeasuredDimension(w, h);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int w = r - l;
			for (int i = 0; i < getChildCount(); i++)
				getChildAt(i).layout(i * w, 0, (i + 1) * w, b - t);
			if (changed && !dragging)
				scrollTo(currentPage * w, 0);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				downScroll = getScrollX();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(ev.getX() - downX);
				if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
					dragging = true;
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			}
			return dragging;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			if (velocityTracker == null)
				velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(ev);
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downScroll = getScrollX();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
					dragging = true;
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				if (dragging) {
					int max = Math.max(0, (getChildCount() - 1) * getWidth());
					scrollTo(Math.max(0, Math.min(max, downScroll - (int) (ev.getX() - downX))), 0);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					velocityTracker.computeCurrentVelocity(1000);
					float vx = velocityTracker.getXVelocity();
					int page = Math.round(getScrollX() / (float) getWidth());
					if (Math.abs(vx) > minFlingVelocity)
						page = vx < 0 ? currentPage + 1 : currentPage - 1;
					dragging = false;
					GotoPage(Math.max(0, Math.min(getChildCount() - 1, page)), true);
				}
				velocityTracker.recycle();
				velocityTracker = null;
				break;
			}
			return true;
		}
	}
}
