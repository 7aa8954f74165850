/*
 * Drives the channel catalog, opened from main's navigation list, against ScheduleSite. The
 * category setting picks the first page, and the action bar's list, the tabs and the pager stay in
 * step. Long-pressing a tile adds or removes a favourite in favorites.db, which the test checks by
 * reading the database directly. A tap selects the channel through global._selectedchannel and
 * starts singlechannel, and the first-time tip shows only once.
 */
package com.valbeno.indiatvguide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;

public class CatalogTest extends AppTest {
	/**
	 * Waits for main's first layout, then lets it run 250 ms more so its drawer and pages are
	 * built before a test clicks.
	 */
	static ActivityController<main> startMain() throws Exception {
		ActivityController<main> mc = Robolectric.buildActivity(main.class).setup();
		waitFor(() -> main.afterFirstLayout);
		settle(5);
		return mc;
	}

	/** After a click on main: lets the drawer close, pauses main and starts the activity it asked for. */
	static <T extends android.app.Activity> T started(ActivityController<main> mc, Class<T> c) throws Exception {
		// Started activities are queued, not created, and each getNextStartedActivity call takes
		// one off. Intents for other screens are therefore skipped until one for the wanted class
		// turns up.
		settle(10);
		mc.pause();
		Intent i;
		while (!(i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getComponent().getClassName().equals(c.getName()))
			;
		return start(c, i);
	}

	static TextView title(int channel) {
		// Child 1 of a tile's panel is the label holding the channel name, whose colour marks
		// favourites.
		return (TextView) ((ViewGroup) allchannels.mostCurrent._pnlchannel[channel].getObject()).getChildAt(1);
	}

	/** The favourites' names in their order in favorites.db. */
	static java.util.List<String> favorites() {
		java.util.List<String> l = new java.util.ArrayList<>();
		// Opens favorites.db read-write (flags 0) in the app's internal directory; rows come in
		// the order the query returns them, with no sorting.
		try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
				Common.File.getDirInternal() + "/favorites.db", null, 0);
				android.database.Cursor c = db.rawQuery("select channelname from favorites", null)) {
			while (c.moveToNext())
				l.add(c.getString(0));
		}
		return l;
	}

	@Test
	public void catalogPagesTilesFavoritesAndBackToMain() throws Exception {
		ActivityController<main> mc = startMain();
		// the Settings screen sets the catalog's category; main keeps it when it resumes
		android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("CatalogCategory", "News").commit();
		// Pausing and resuming makes main read the changed setting; then item 0 of its navigation
		// list opens the catalog.
		mc.pause().resume();
		settle(2);
		main.mostCurrent._navlist.getObject().performItemClick(null, 0, 0);
		allchannels a = started(mc, allchannels.class);
		assertTrue(screen(a).contains("Loading Channel Catalog..."));
		waitFor(() -> screen(a).contains("Touch and hold a channel to add it to your favorites"));
		assertFalse(screen(a).contains("Loading Channel Catalog..."));
		// one page and tab per category, the list at the CatalogCategory setting, one tile per channel
		assertEquals(6, a.getActionBar().getNavigationItemCount());
		assertEquals(3, a.getActionBar().getSelectedNavigationIndex());
		settle(2);
		assertEquals(3, a._pager.getCurrentPage());
		assertEquals(6, a._pager.getObject().getChildCount());
		assertEquals(1, Collections.frequency(texts(a._pager.getObject()), "HBO"));
		// Twelve non-empty texts appear across all pages, and the first tile's channel name
		// appears exactly once.
		assertEquals(12, texts(a._pager.getObject()).stream().filter(t -> !t.isEmpty()).count());
		a.getActionBar().setSelectedNavigationItem(2);
		settle(3);
		// Selecting from the action bar moves the pager, and a tab click then moves both the pager
		// and the action bar.
		assertEquals(2, a._pager.getCurrentPage());
		((ViewGroup) a._tabs.getObject().getChildAt(0)).getChildAt(1).performClick();
		settle(3);
		assertEquals(1, a._pager.getCurrentPage());
		assertEquals(1, a.getActionBar().getSelectedNavigationIndex());
		// long-press adds (red), Cancel keeps, Remove deletes (black)
		assertEquals("HBO", title(0).getText().toString());
		assertEquals(Common.Colors.Black, title(0).getCurrentTextColor());
		a._pnlchannel[0].getObject().performLongClick();
		assertEquals("HBO added to favorites", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("HBO"), favorites());
		assertEquals(Common.Colors.Red, title(0).getCurrentTextColor());
		// answer is queued before each long press so that its watcher sees the dialog this press
		// opens: the neutral button keeps the favourite and the positive one removes it.
		answer(DialogInterface.BUTTON_NEUTRAL, -1);
		a._pnlchannel[0].getObject().performLongClick();
		assertEquals(Arrays.asList("HBO"), favorites());
		assertEquals(Common.Colors.Red, title(0).getCurrentTextColor());
		answer(DialogInterface.BUTTON_POSITIVE, -1);
		a._pnlchannel[0].getObject().performLongClick();
		assertEquals("HBO removed from favorites", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(), favorites());
		assertEquals(Common.Colors.Black, title(0).getCurrentTextColor());
		// Channel 1 is not a favourite, so its long press adds it without a dialog, and main must
		// list it later.
		a._pnlchannel[1].getObject().performLongClick();
		String name = title(1).getText().toString();
		// a tap opens the channel on today's predicted URL
		a._pnlchannel[1].getObject().performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(singlechannel.class.getName(), i.getComponent().getClassName());
		// The expected URL is the channel URL followed by the epoch milliseconds of 18:30 UTC on
		// the previous UTC day.
		long midnight = LocalDate.now(ZoneOffset.UTC).minusDays(1).atTime(18, 30).toInstant(ZoneOffset.UTC).toEpochMilli();
		assertEquals(name, global._selectedchannel.channelname);
		assertEquals(a._masterchanneldata[1].channelurl + midnight, global._selectedchannel.today);
		// the up button closes it; main's home then shows the new favourite
		shadowOf(a).clickMenuItem(android.R.id.home);
		assertTrue(a.isFinishing());
		// Back on main after the catalog finishes, the new favourite's name must appear among its
		// pager's texts.
		mc.resume();
		waitFor(() -> texts(main.mostCurrent._pnlpager.getObject()).contains(name));
	}

	@Test
	public void tipShowsOnlyTheFirstTimeAndATapHidesIt() throws Exception {
		ActivityController<main> mc = startMain();
		main._catalog_click();
		allchannels a = started(mc, allchannels.class);
		String tip = "Touch and hold a channel to add it to your favorites";
		waitFor(() -> screen(a).contains(tip));
		// The tip panel is the last child added to the activity's layout.
		android.view.View pnltip = a.layout.getChildAt(a.layout.getChildCount() - 1);
		pnltip.performClick();
		assertFalse(screen(a).contains(tip));
		shadowOf(a).clickMenuItem(android.R.id.home);
		mc.resume();
		settle(2);
		// A second catalog in the same process shows its channels once loading ends, but no tip.
		main._catalog_click();
		allchannels b = started(mc, allchannels.class);
		waitFor(() -> !screen(b).contains("Loading Channel Catalog..."));
		assertTrue(screen(b).contains("HBO"));
		assertFalse(screen(b).contains(tip));
	}
}
