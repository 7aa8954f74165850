// Stand-in for the AHViewPager library's AHPageContainer (written from this app's callers): the pages
// of a pager, each a view with a title.
package de.amberhome.viewpager;

import android.view.View;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class AHPageContainer {
	final ArrayList<View> pages = new ArrayList<View>();
	final ArrayList<String> titles = new ArrayList<String>();

	public void Initialize(BA ba) {
		pages.clear();
		titles.clear();
	}

	public void AddPage(View page, String title) {
		pages.add(page);
		titles.add(title);
	}
}
