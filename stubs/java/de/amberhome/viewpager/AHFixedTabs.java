// Stand-in for the AHViewPager library's AHFixedTabs (written from this app's callers): a row of
// equally wide tabs naming the pager's pages, a line under the row and a selected line under the
// current page's tab; a tab click moves the pager there.
package de.amberhome.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AHFixedTabs extends ViewWrapper<LinearLayout> {
	private AHViewPager pager;
	private int textColor = 0xFF000000;
	private float textSize = 14;
	private boolean upperCaseTitle;

	public void Initialize(BA ba, AHViewPager pager) {
		this.ba = ba;
		this.pager = pager;
		TabStrip strip = new TabStrip(ba.getContext());
		strip.lineHeight = (int) (2 * strip.getResources().getDisplayMetrics().density);
		strip.selectedLineHeight = 2 * strip.lineHeight;
		for (int i = 0; i < pager.container.titles.size(); i++)
			strip.addView(strip.newTab(pager, i), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		setObject(strip);
		innerInitialize(ba, "");
		pager.listeners.add(new AHViewPager.PageListener() {
			public void pageChanged(int page) {
				update();
			}
		});
		update();
	}

	private void update() {
		((TabStrip) getObject()).update(pager, upperCaseTitle, textSize, textColor, textColor);
	}

	public void setTextColor(int color) {
		textColor = color;
		update();
	}

	public void setTextSize(float size) {
		textSize = size;
		update();
	}

	public void setUpperCaseTitle(boolean upperCase) {
		upperCaseTitle = upperCase;
		update();
	}

	public void setLineColor(int color) {
		((TabStrip) getObject()).lineColor = color;
		update();
	}

	public void setLineHeight(int height) {
		((TabStrip) getObject()).lineHeight = height;
		update();
	}

	public void setLineColorSelected(int color) {
		((TabStrip) getObject()).selectedLineColor = color;
		update();
	}

	public void setLineHeightSelected(int height) {
		((TabStrip) getObject()).selectedLineHeight = height;
		update();
	}

	public int getLineHeightSelected() {
		return ((TabStrip) getObject()).selectedLineHeight;
	}

	/** The tabs in a row, with a line along the bottom and the selected line under the selected tab. */
	static class TabStrip extends LinearLayout {
		int lineColor = 0xFFD3D3D3;
		int lineHeight;
		int selectedLineColor = 0xFF33B5E5;
		int selectedLineHeight;
		int selected;
		private final Paint paint = new Paint();

		TabStrip(Context context) {
			super(context);
			setOrientation(HORIZONTAL);
		}

		TextView newTab(final AHViewPager pager, final int page) {
			TextView t = new TextView(getContext());
			t.setGravity(Gravity.CENTER);
			t.setSingleLine();
			t.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					pager.GotoPage(page, true);
				}
			});
			return t;
		}

		/** Selects the pager's current page and writes the tabs' titles, the selected one in its own colour. */
		void update(AHViewPager pager, boolean upperCase, float size, int color, int selectedColor) {
			selected = pager.getCurrentPage();
			for (int i = 0; i < getChildCount(); i++) {
				TextView t = (TextView) getChildAt(i);
				String title = pager.container.titles.get(i);
				t.setText(upperCase ? title.toUpperCase(BA.cul) : title);
				t.setTextColor(i == selected ? selectedColor : color);
				t.setTextSize(size);
			}
			invalidate();
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			super.dispatchDraw(canvas);
			int h = getHeight();
			paint.setColor(lineColor);
			canvas.drawRect(0, h - lineHeight, getWidth(), h, paint);
			View tab = getChildAt(selected);
			if (tab != null) {
				paint.setColor(selectedLineColor);
				canvas.drawRect(tab.getLeft(), h - selectedLineHeight, tab.getRight(), h, paint);
			}
		}
	}
}
