/*
 * Drives the show explorer screen from main's drawer and checks its title and selections from the
 * saved settings, paged loading as the list scrolls, pages that fail, switching language or
 * category, and opening a show. fromDrawer writes ExplorerCategory and ExplorerLanguage before the
 * drawer tap, because the explorer reads them as it opens, and then waits for the first download
 * to end. The tests read explorerulv's static fields (_pagecount, _xshowcount,
 * _downloadinprogress, _nextpage, _currenturl) as the state the download shares with the list.
 */
package com.valbeno.indiatvguide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpHandler;

import standin.SiteAddress;

public class ExplorerTest extends AppTest {
	/** Sets the explorer settings, then taps main's drawer item "TV Explorer" and starts the screen it asks for. */
	static explorerulv fromDrawer(String category, String language) throws Exception {
		main m = ChannelTest.mainWith().get();
		Map settings = File.ReadMap(File.getDirInternal(), "Settings");
		settings.Put("ExplorerCategory", category);
		settings.Put("ExplorerLanguage", language);
		File.WriteMap(File.getDirInternal(), "Settings", settings);
		// Drawer position 1 is the TV Explorer item; the tap only records an activity start, which
		// the next line carries out.
		m._navlist.getObject().performItemClick(null, 1, 1);
		explorerulv e = start(explorerulv.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// Waits for the first page to finish downloading, then settles so the rows are laid out
		// before anything reads them.
		waitFor(() -> !explorerulv._downloadinprogress);
		settle(5);
		return e;
	}

	/** The text of the row at this list position (scrolled into view). */
	static String row(explorerulv e, int position) throws Exception {
		ListView lv = e._ulv.getObject();
		// getChildAt takes an index among the visible children only, so the list position is
		// offset by the first visible one: position 30 with 27 first visible reads child 3.
		lv.setSelection(position);
		settle(2);
		return texts(lv.getChildAt(position - lv.getFirstVisiblePosition())).get(0);
	}

	@Test
	public void opensOnTheSettingsCategoryAndLanguage() throws Exception {
		explorerulv e = fromDrawer("Sports", "English");
		assertEquals("Sports Explorer", e.getTitle());
		// Sports is index 2 of the category list Movie, Series, Sports, News, Kids, Documentary.
		assertEquals(2, e._lv.GetSelection());
		assertEquals(2, e.getActionBar().getSelectedNavigationIndex());
		// the first page once: the code setting the language list's selection starts no second download
		assertEquals(1, explorerulv._pagecount);
		ListView lv = e._ulv.getObject();
		assertEquals(explorerulv._xshowcount, lv.getCount());
		explorerulv._xshowtype first = e._xshows[0];
		// A row reads the name, then the channel, an arrow and the time, then the description cut
		// with "...", each on its own line.
		assertEquals(first.name + "\nStar Sports 1 → " + first.time + "\n" + first.description + "...\n", row(e, 0));
		// The channel logo arrives after the text, so the test waits for the row's first image to
		// hold a bitmap.
		waitFor(() -> ((ImageView) ((ViewGroup) ((ViewGroup) lv.getChildAt(0)).getChildAt(0)).getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		// the tip, once; tapping it opens the drawer with the categories
		assertTrue(screen(e).contains("Select language by touching the \"All\" menu on top"));
		// The tip is the last view added to the layout.
		e.layout.getChildAt(e.layout.getChildCount() - 1).performClick();
		settle(10);
		assertTrue(e._navdrawer.IsDrawerOpen());
		assertEquals(java.util.List.of("Movie", "Series", "Sports", "News", "Kids", "Documentary"), texts(e._lv.getObject()));
		assertFalse(screen(e).contains("Select language"));
		// back closes the drawer first, then the screen; the action bar button opens and closes it
		e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle(10);
		assertFalse(e._navdrawer.IsDrawerOpen());
		assertFalse(e.isFinishing());
		shadowOf(e).clickMenuItem(android.R.id.home);
		assertTrue(e._navdrawer.IsDrawerOpen());
		shadowOf(e).clickMenuItem(android.R.id.home);
		assertFalse(e._navdrawer.IsDrawerOpen());
		e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle(2);
		assertTrue(e.isFinishing());
	}

	@Test
	public void scrollingPastTwoThirdsLoadsTheNextPage() throws Exception {
		explorerulv e = fromDrawer("Sports", "English");
		ListView lv = e._ulv.getObject();
		int firstPage = lv.getCount();
		// scrolled as a finger does, a quarter of the list's height at a time, until the list asks for more
		for (int i = 0; i < 50 && e._ulv.GetPositionForID(10000L, false) < 0; i++) {
			assertEquals(1, explorerulv._pagecount);
			lv.scrollListBy(lv.getHeight() / 4);
		}
		// The request comes once the first visible row passes about two thirds of the page: with
		// 30 rows and 8 on screen, the first visible must exceed 30 × 0.65 − 8 = 11.5.
		assertTrue(lv.getFirstVisiblePosition() > firstPage * 0.65 - lv.getChildCount());
		assertEquals(firstPage, e._ulv.GetPositionForID(10000L, false));
		waitFor(() -> explorerulv._pagecount == 2);
		settle(5);
		assertEquals(-1, e._ulv.GetPositionForID(10000L, false));
		assertEquals(explorerulv._xshowcount, lv.getCount());
		assertTrue(lv.getCount() > firstPage);
		// The next page's address keeps the language parameter and counts on to page 2.
		assertTrue(explorerulv._nextpage.endsWith("&l=4&pageno=2"));
		// more than a day's shows: the last is on a later day, which its row names
		explorerulv._xshowtype last = e._xshows[explorerulv._xshowcount - 1];
		assertNotEquals("Today", last.date);
		assertTrue(row(e, lv.getCount() - 1).contains("Star Sports 1 → " + last.time + " " + last.date + "\n"));
		// the list's end asks for the page after: it comes before the test ends
		waitFor(() -> !explorerulv._downloadinprogress);
	}

	@Test
	public void aNextPageThatCannotBeHadIsToldAndAskedForAgain() throws Exception {
		explorerulv e = fromDrawer("Sports", "English");
		ListView lv = e._ulv.getObject();
		// "not found", then the page cut off halfway, then the page
		for (HttpHandler failing : new HttpHandler[] {x -> { x.sendResponseHeaders(404, -1); x.close(); }, AppTest::cutOff}) {
			siteAnswering(failing);
			int toasts = ShadowToast.shownToastCount();
			// Scrolling back up first lets the scroll down cross the threshold again, so a new
			// request is made.
			lv.scrollListBy(-lv.getHeight());
			for (int i = 0; i < 50 && e._ulv.GetPositionForID(10000L, false) < 0; i++) {
				lv.scrollListBy(lv.getHeight() / 4);
				settle(1);
			}
			waitFor(() -> ShadowToast.shownToastCount() > toasts);
			settle(5);
			assertEquals("Shows could not be loaded", ShadowToast.getTextOfLatestToast());
			// After a failure the extra row is removed and the list keeps only the shows it
			// already had.
			assertEquals(-1, e._ulv.GetPositionForID(10000L, false));
			assertEquals(explorerulv._xshowcount, lv.getCount());
		}
		// Pointing the site property back at the test site restores normal answers for the retry.
		System.setProperty(SiteAddress.PROPERTY, site);
		lv.scrollListBy(-lv.getHeight());
		for (int i = 0; i < 50 && explorerulv._pagecount == 1; i++) {
			lv.scrollListBy(lv.getHeight() / 4);
			settle(2);
		}
		// Page 2 still loads after the two failures, so a failed request left _pagecount at 1.
		waitFor(() -> explorerulv._pagecount == 2 && !explorerulv._downloadinprogress);
		assertEquals(explorerulv._xshowcount, lv.getCount());
	}

	@Test
	public void anotherLanguageOrCategoryReloadsFromTheFirstPage() throws Exception {
		explorerulv e = fromDrawer("Movie", "All");
		ListView lv = e._ulv.getObject();
		e.getActionBar().setSelectedNavigationItem(3);
		// The address changes before the download ends, so the wait needs both conditions.
		waitFor(() -> explorerulv._currenturl.endsWith("&l=40") && !explorerulv._downloadinprogress);
		settle(5);
		assertEquals(1, explorerulv._pagecount);
		assertEquals(explorerulv._xshowcount, lv.getCount());
		for (int i = 0; i < explorerulv._xshowcount; i++)
			assertEquals("KTV", e._xshows[i].channel);
		e.getActionBar().setSelectedNavigationItem(8);
		waitFor(() -> explorerulv._currenturl.endsWith("&l=47") && !explorerulv._downloadinprogress);
		assertEquals("No shows found", ShadowToast.getTextOfLatestToast());
		// A language with no shows clears the list and tells the user with a toast.
		assertEquals(0, lv.getCount());
		// a category from the drawer: its shows in the language of the settings
		shadowOf(e).clickMenuItem(android.R.id.home);
		// Drawer position 4 is Kids.
		e._lv.getObject().performItemClick(null, 4, 4);
		waitFor(() -> !explorerulv._downloadinprogress);
		settle(10);
		assertEquals("Kids Explorer", e.getTitle());
		assertFalse(e._navdrawer.IsDrawerOpen());
		// The language falls back to the settings' All, the first entry of the action bar list.
		assertEquals(0, e.getActionBar().getSelectedNavigationIndex());
		assertEquals(1, explorerulv._pagecount);
		assertEquals(explorerulv._xshowcount, lv.getCount());
		assertEquals("Pogo", e._xshows[0].channel);
		// The tip appears once, even after the reload.
		assertEquals(1, texts(e.getWindow().getDecorView()).stream().filter(t -> t.contains("Select language")).count());
	}

	@Test
	public void tappingAShowOpensItsDetails() throws Exception {
		explorerulv e = fromDrawer("Sports", "English");
		ListView lv = e._ulv.getObject();
		((ViewGroup) lv.getChildAt(1)).getChildAt(0).performClick();
		android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(showdetails.class.getName(), i.getComponent().getClassName());
		// The show's details reach the details screen through global's static fields, set before
		// the screen starts.
		assertEquals(e._xshows[1].name, global._showname);
		assertEquals(e._xshows[1].url, global._showurl);
		assertEquals("Star Sports 1", global._showchannel);
		assertEquals("channel-Star Sports 1.gif", global._showchannellogo);
		assertTrue(global._showchannelurl.startsWith("http://tv.burrp.com/channel/star-sports-1/90/"));
	}
}
