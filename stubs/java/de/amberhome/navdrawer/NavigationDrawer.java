// Stand-in for the NavigationDrawer library (written from this app's callers): a content panel with a
// navigation panel that slides in from the start edge over it (by OpenDrawer/CloseDrawer or a drag
// from the edge), a dimmed content and a shadow beside it while open; raises
// <event>_DrawerSlide(offset, gravity) as it moves.
package de.amberhome.navdrawer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

public class NavigationDrawer extends AbsObjectWrapper<FrameLayout> {
	public static final int GRAVITY_START = Gravity.START;
	private BA ba;
	private String eventName;
	private final PanelWrapper contentPanel = new PanelWrapper();
	private final PanelWrapper navigationPanel = new PanelWrapper();
	private int drawerWidth;
	private int edgeSize;
	private Drawable shadow;
	private boolean open;
	private float offset;
	private ValueAnimator animator;

	public void Initialize(BA ba, String eventName, PanelWrapper parent, int drawerWidth) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.drawerWidth = drawerWidth;
		DrawerView drawer = new DrawerView(ba.getContext());
		edgeSize = (int) (20 * drawer.getResources().getDisplayMetrics().density);
		contentPanel.setObject(new BALayout(ba.getContext()));
		navigationPanel.setObject(new BALayout(ba.getContext()));
		drawer.addView(contentPanel.getObject(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		drawer.addView(navigationPanel.getObject(), new FrameLayout.LayoutParams(drawerWidth, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
		navigationPanel.getObject().setClickable(true);
		setObject(drawer);
		setOffset(0);
		parent.AddView(drawer, 0, 0, BALayout.LayoutParams.MATCH_PARENT, BALayout.LayoutParams.MATCH_PARENT);
	}

	public PanelWrapper getContentPanel() {
		return contentPanel;
	}

	public PanelWrapper getNavigationPanel() {
		return navigationPanel;
	}

	/**
	 * This stub ignores the gravity and keeps one edge size for its single start-side drawer,
	 * while Android's DrawerLayout keeps a separate edge size for each side.
	 */
	public int GetEdgeSize(int gravity) {
		return edgeSize;
	}

	public void SetEdgeSize(int gravity, int size) {
		edgeSize = size;
	}

	public void setShadowDrawable(Drawable drawable) {
		shadow = drawable;
		getObject().invalidate();
	}

	/**
	 * This stub changes the flag as soon as OpenDrawer or CloseDrawer starts the slide, while
	 * DrawerLayout's isDrawerOpen changes only once the drawer has settled.
	 */
	public boolean IsDrawerOpen() {
		return open;
	}

	public void OpenDrawer() {
		slideTo(true);
	}

	public void CloseDrawer() {
		slideTo(false);
	}

	private void slideTo(boolean toOpen) {
		open = toOpen;
		if (animator != null)
			animator.cancel();
		animator = ValueAnimator.ofFloat(offset, toOpen ? 1 : 0);
		animator.setDuration((long) (250 * Math.abs((toOpen ? 1 : 0) - offset)));
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator a) {
				setOffset((Float) a.getAnimatedValue());
			}
		});
		animator.start();
	}

	/** Places the navigation panel: 0 is hidden, 1 is fully shown. */
	private void setOffset(float value) {
		boolean changed = value != offset;
		offset = value;
		View nav = navigationPanel.getObject();
		nav.setTranslationX(-drawerWidth * (1 - value));
		nav.setVisibility(value == 0 ? View.INVISIBLE : View.VISIBLE);
		getObject().invalidate();
		if (changed)
			ba.raiseEvent(this, eventName + "_drawerslide", value, GRAVITY_START);
	}

	/** Holds the content and the navigation panel; draws the dim and the shadow; drags the drawer. */
	class DrawerView extends FrameLayout {
		private final int touchSlop;
		private float downX, downY, downOffset;
		private boolean tracking, dragging;

		DrawerView(Context context) {
			super(context);
			touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		}

		@Override
		protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
			boolean result = super.drawChild(canvas, child, drawingTime);
			if (child == contentPanel.getObject() && offset > 0)
				canvas.drawColor((int) (0x99 * offset) << 24);
			return result;
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			super.dispatchDraw(canvas);
			if (shadow != null && offset > 0) {
				int right = (int) (drawerWidth * offset);
				int width = shadow.getIntrinsicWidth() > 0 ? shadow.getIntrinsicWidth() : edgeSize / 2;
				shadow.setBounds(right, 0, right + width, getHeight());
				shadow.setAlpha((int) (255 * offset));
				shadow.draw(canvas);
			}
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				down(ev);
				// a touch on the dimmed content closes the drawer
				return open && ev.getX() > drawerWidth * offset;
			case MotionEvent.ACTION_MOVE:
				return tracking && isDrag(ev);
			}
			return false;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				down(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				if (tracking && (dragging || isDrag(ev))) {
					if (animator != null)
						animator.cancel();
					setOffset(Math.max(0, Math.min(1, downOffset + (ev.getX() - downX) / drawerWidth)));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// On release this stub settles by position alone: past half open it opens,
				// otherwise it closes. It ignores fling velocity, which DrawerLayout uses to
				// choose the direction of a released drag.
				if (dragging)
					slideTo(offset > 0.5f);
				else if (open && downX > drawerWidth * offset)
					CloseDrawer();
				tracking = false;
				break;
			}
			return tracking;
		}

		private void down(MotionEvent ev) {
			downX = ev.getX();
			downY = ev.getY();
			downOffset = offset;
			dragging = false;
			tracking = open || downX < edgeSize;
		}

		private boolean isDrag(MotionEvent ev) {
			float dx = Math.abs(ev.getX() - downX);
			dragging = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
			if (dragging)
				getParent().requestDisallowInterceptTouchEvent(true);
			return dragging;
		}
	}
}
