// Stand-in for the AHViewPager library's AHViewPagerTabs (written from this app's callers): a
// horizontally scrolling row of tabs naming the pager's pages, the current page's tab centred, in its
// own colour and underlined; a tab click moves the pager there.
package de.amberhome.viewpager;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Every setter and each page change of the pager rerun update, which rewrites the strip's titles
 * and colours and then, on a later pass of the view's message queue, scrolls the row so that the
 * selected tab's centre sits at the view's centre.
 */
public class AHViewPagerTabs extends ViewWrapper<HorizontalScrollView> {
	private AHViewPager pager;
	private AHFixedTabs.TabStrip strip;
	private int textColor = 0xFF808080;
	private int textColorCenter = 0xFF000000;
	private float textSize = 14;
	private boolean upperCaseTitle;

	public void Initialize(BA ba, AHViewPager pager) {
		this.ba = ba;
		this.pager = pager;
		HorizontalScrollView scroll = new HorizontalScrollView(ba.getContext());
		scroll.setHorizontalScrollBarEnabled(false);
		scroll.setFillViewport(true);
		strip = new AHFixedTabs.TabStrip(ba.getContext());
		strip.lineHeight = 0;
		strip.selectedLineHeight = (int) (3 * strip.getResources().getDisplayMetrics().density);
		int padding = (int) (16 * strip.getResources().getDisplayMetrics().density);
		for (int i = 0; i < pager.container.titles.size(); i++) {
			TextView t = strip.newTab(pager, i);
			t.setPadding(padding, 0, padding, 0);
			strip.addView(t, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		scroll.addView(strip, new HorizontalScrollView.LayoutParams(HorizontalScrollView.LayoutParams.WRAP_CONTENT, HorizontalScrollView.LayoutParams.MATCH_PARENT));
		setObject(scroll);
		innerInitialize(ba, "");
		pager.listeners.add(new AHViewPager.PageListener() {
			public void pageChanged(int page) {
				update();
			}
		});
		update();
	}

	private void update() {
		strip.update(pager, upperCaseTitle, textSize, textColor, textColorCenter);
		// centres the current tab once the row has its size
		getObject().post(new Runnable() {
			public void run() {
				View tab = strip.getChildAt(strip.selected);
				if (tab != null)
					getObject().scrollTo(tab.getLeft() + tab.getWidth() / 2 - getObject().getWidth() / 2, 0);
			}
		});
	}

	public void setTextColor(int color) {
		textColor = color;
		update();
	}

	public void setTextColorCenter(int color) {
		textColorCenter = color;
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

	public void setLineColorCenter(int color) {
		strip.selectedLineColor = color;
		update();
	}

	public void setLineHeight(int height) {
		strip.selectedLineHeight = height;
		update();
	}
}
