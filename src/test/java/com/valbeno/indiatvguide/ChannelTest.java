/*
 * Tests singlechannel, the one-channel schedule screen. It is reached either from main's What's On
 * favourites or with global._selectedchannel filled in as the catalog does. Helpers seed
 * favorites.db before main starts, find options-menu items by title, and pick a day whose
 * programme differs from today's. The tests cover loading and scrolling to the current show, a
 * missing or cut-off schedule page, the Change Date list and reload, and adding the channel to
 * favourites. They also check that opening a show's details and leaving puts back the favourite
 * main holds.
 */
package com.valbeno.indiatvguide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import anywheresoftware.b4a.objects.collections.Map;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChannelTest extends AppTest {
	/**
	 * Expected text of the first-time tip; tests check that it is present exactly once or hidden
	 * after a tap.
	 */
	static final String TIP = "Touch the Calendar icon on top right to change date";

	/** main, started as the user starts it, with these favourites (name, channel url part) in favorites.db. */
	static ActivityController<main> mainWith(String... favourites) throws Exception {
		java.io.File files = RuntimeEnvironment.getApplication().getFilesDir();
		// The welcomedisplay file is written before main starts, so main finds it already present.
		java.nio.file.Files.writeString(new java.io.File(files, "welcomedisplay").toPath(), "displayed");
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new java.io.File(files, "favorites.db"), null);
		db.execSQL("create table favorites (channelname text, channelurl text, channellogo text)");
		// Arguments come in pairs, a name then a URL part, so an odd count throws
		// ArrayIndexOutOfBoundsException. Each pair becomes one row, with a channel URL and a logo
		// file name built from it.
		for (int i = 0; i < favourites.length; i += 2)
			db.execSQL("insert into favorites values (?,?,?)", new Object[] {favourites[i], "http://tv.burrp.com/channel/" + favourites[i + 1] + "/", "channel-" + favourites[i] + ".gif"});
		db.close();
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		waitFor(() -> main.afterFirstLayout);
		return c;
	}

	/** main's What's On with this one favourite: taps it and gives the intent of the screen it starts. */
	static Intent tapOnWhatsOn(String name, String slugAndId) throws Exception {
		main m = mainWith(name, slugAndId).get();
		// The first favourite panel exists only once main has loaded its favourites, hence the
		// wait before the click; the intent is taken from the application's queue of started
		// activities.
		waitFor(() -> m._pnlfav[0].IsInitialized());
		m._pnlfav[0].getObject().performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The selected channel as the Channel Catalog's tap sets it (from channeldata.dat, today not known yet). */
	static Intent tapInCatalog(String name, String slugAndId) {
		// Writes the fields straight into the shared selected channel, with the catalog's double
		// slash in the URL and today left unset.
		global._selectedchannel.Initialize();
		global._selectedchannel.channelname = name;
		global._selectedchannel.channelurl = "http://tv.burrp.com//channel/" + slugAndId + "/";
		global._selectedchannel.logo = "channel-" + name + ".gif";
		return new Intent(RuntimeEnvironment.getApplication(), singlechannel.class);
	}

	/** Creates the screen and waits until its activity_create has run. */
	static ActivityController<singlechannel> create(Intent i) throws Exception {
		ActivityController<singlechannel> c = Robolectric.buildActivity(singlechannel.class, i).setup();
		waitFor(() -> singlechannel.afterFirstLayout);
		return c;
	}

	static ArrayList<String> menu(Activity a) {
		ArrayList<String> titles = new ArrayList<>();
		Menu m = shadowOf(a).getOptionsMenu();
		// Titles are listed in menu order; click relies on that same order to find an item's
		// index.
		for (int i = 0; i < m.size(); i++)
			titles.add(m.getItem(i).getTitle().toString());
		return titles;
	}

	/** Clicks the options menu item with this title. */
	static void click(Activity a, String title) {
		Menu m = shadowOf(a).getOptionsMenu();
		((com.android.internal.view.menu.MenuBuilder) m).performItemAction(m.getItem(menu(a).indexOf(title)), 0);
	}

	/** A day of the page's eight on which Star Plus has its other programme (weekdays or weekend). */
	static int otherKindOfDay() {
		LocalDate today = LocalDate.now(ZoneId.of("Asia/Kolkata"));
		int d = 1;
		// ISO weekdays 6 and 7 are Saturday and Sunday, and the loop finds the first later day on
		// the other side of that split. Example: a Friday gives 1, a Sunday gives 1 and a Monday
		// gives 5, so the result always falls within the page's eight days.
		while ((today.getDayOfWeek().getValue() > 5) == (today.plusDays(d).getDayOfWeek().getValue() > 5))
			d++;
		return d;
	}

	@Test
	public void showsTheDaysScheduleFromWhatsOn() throws Exception {
		singlechannel s = create(tapOnWhatsOn("Zee Cinema", "zee-cinema/45")).get();
		// Waits until the screen's day map is set, then 500 ms more so the rows are laid out and
		// scrolled.
		waitFor(() -> singlechannel._datemapinitialized);
		settle(10);
		assertEquals("Zee Cinema", s.getTitle());
		assertEquals("Today", s.getActionBar().getSubtitle());
		assertEquals(12, s._channel.showcount);
		assertTrue(texts(s._pnlshow[1].getObject()).contains("02:00AM\nSher Ka Beta"));
		waitFor(() -> ((ImageView) ((ViewGroup) s._pnlshow[1].getObject()).getChildAt(0)).getDrawable() != null);
		// scrolled to the show on now, as far as the list goes
		int k = 0;
		// k is the row whose time equals the channel's startingtime; the loop assumes such a row
		// exists.
		while (!s._channel.shows[k].showtime.equals(s._channel.startingtime))
			k++;
		// end is the largest scroll offset, the content height minus the viewport height, so a
		// show near the bottom scrolls only that far.
		int end = s._scroll.getObject().getChildAt(0).getHeight() - s._scroll.getObject().getHeight();
		assertEquals(Math.min(s._pnlshow[k].getTop(), end), s._scroll.getObject().getScrollY());
		// a favourite already: no star
		assertEquals(java.util.List.of("Change Date"), menu(s));
		assertTrue(screen(s).contains(TIP));
		s.layout.getChildAt(s.layout.getChildCount() - 1).performClick();
		assertFalse(screen(s).contains(TIP));
		shadowOf(s).clickMenuItem(android.R.id.home);
		assertTrue(s.isFinishing());
	}

	@Test
	public void aDayWithNoProgrammeOrAPageCutOffSaysSo() throws Exception {
		mainWith();
		// Queued before the screen opens, so it presses OK on the unavailable-schedule dialog; the
		// wait then looks for that dialog already dismissed.
		answer(DialogInterface.BUTTON_POSITIVE, -1);
		create(tapInCatalog("Colors Kannada", "colors-kannada/240"));
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Schedule unavailable for Today", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// the connection ends halfway through Zee Cinema's page
		siteAnswering(AppTest::cutOff);
		Dialog before = ShadowDialog.getLatestDialog();
		answer(DialogInterface.BUTTON_POSITIVE, -1);
		singlechannel s = create(tapInCatalog("Zee Cinema", "zee-cinema/45")).get();
		waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Schedule unavailable for Today", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// No rows are added from a truncated page.
		assertEquals(0, ((ViewGroup) s._scroll.getPanel().getObject()).getChildCount());
	}

	/** From another thread: waits for a new list dialog, notes its checked item and cancels it. */
	static void cancelList(int[] checked) {
		// checked is an array so that the watcher's lambda can write the position back to the test
		// thread.
		onNextDialog(d -> {
			checked[0] = d.getListView().getCheckedItemPosition();
			d.cancel();
		});
	}

	@Test
	public void changeDateListsThePagesDaysAndLoadsTheChosenOne() throws Exception {
		// Only create runs here, so the listener can be put on the layout before the first load
		// adds its spinner.
		ActivityController<singlechannel> c = Robolectric.buildActivity(singlechannel.class, tapOnWhatsOn("Star Plus", "star-plus/29")).create();
		singlechannel s = c.get();
		// Change Date (its sub: the menu is still to be built) as soon as the first loading spinner shows
		s.layout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			public void onChildViewAdded(View parent, View child) {
				if (!(child instanceof ProgressBar))
					return;
				// The listener removes itself so that only the first spinner triggers the click;
				// postAtFrontOfQueue runs the click ahead of the load's other queued work.
				s.layout.setOnHierarchyChangeListener(null);
				new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> {
					try {
						singlechannel._changedate_click();
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				});
			}

			public void onChildViewRemoved(View parent, View child) {
			}
		});
		// The rest of the lifecycle runs now and starts the load; Change Date during the load only
		// shows a wait toast.
		c.start().postCreate(null).resume().visible();
		waitFor(() -> singlechannel._datemapinitialized);
		assertEquals("Please wait for the schedule to load...", ShadowToast.getTextOfLatestToast());
		Map days = s._channel.datemap;
		// Eight days in order, starting with Today and Tomorrow; the value for Today is the
		// channel's today URL.
		assertEquals(8, days.getSize());
		assertEquals("Today", days.GetKeyAt(0));
		assertEquals("Tomorrow", days.GetKeyAt(1));
		assertEquals(s._channel.today, days.GetValueAt(0));
		int d = otherKindOfDay(), before = s._channel.showcount;
		// The watcher clicks list row d once Change Date opens the list; a change in showcount
		// shows that the other day's page replaced the shows.
		answer(-1, d);
		click(s, "Change Date");
		waitFor(() -> s._channel.showcount != before);
		settle(5);
		assertEquals(days.GetKeyAt(d), s.getActionBar().getSubtitle());
		// The scroll panel holds one row per show, so the old rows were removed before the new
		// ones were added.
		assertEquals(s._channel.showcount, ((ViewGroup) s._pnlscroll.getObject()).getChildCount());
		// The reload must not add a second tip.
		assertEquals(1, texts(s.getWindow().getDecorView()).stream().filter(t -> t.contains(TIP)).count());
		// again: the chosen day is checked; cancelling changes nothing
		int[] checked = {-1};
		cancelList(checked);
		click(s, "Change Date");
		// Reopening the list checks the day now shown. Cancelling leaves the subtitle as it was,
		// and the spinner has no parent because no load is running.
		assertEquals(d, checked[0]);
		assertEquals(days.GetKeyAt(d), s.getActionBar().getSubtitle());
		assertNull(s._pbloading.getObject().getParent());
	}

	@Test
	public void addsTheChannelToFavoritesAndMainShowsIt() throws Exception {
		// main is paused before the schedule screen opens, so resuming it later makes it load
		// favourites again.
		ActivityController<main> m = mainWith().pause();
		ActivityController<singlechannel> c = create(tapInCatalog("Pogo", "pogo/130"));
		waitFor(() -> singlechannel._datemapinitialized);
		// Queued before the click, to confirm the dialog that adding brings up.
		answer(DialogInterface.BUTTON_POSITIVE, -1);
		click(c.get(), "Add Channel to Favorites");
		assertEquals("Pogo added to favorites", ShadowToast.getTextOfLatestToast());
		shadowOf(c.get()).clickMenuItem(android.R.id.home);
		c.pause().stop().destroy();
		m.resume();
		waitFor(() -> m.get()._pnlfav[0].IsInitialized());
		assertEquals(1, main._favcount);
		assertEquals("Pogo", m.get()._favorites[0].channelname);
		// The stored URL keeps the double slash exactly as the selected channel held it.
		assertEquals("http://tv.burrp.com//channel/pogo/130/", m.get()._favorites[0].channelurl);
		assertEquals("channel-Pogo.gif", m.get()._favorites[0].logo);
	}

	@Test
	public void aShowOpensItsDetailsAndClosingPutsBackWhatsOnsShows() throws Exception {
		ActivityController<singlechannel> c = create(tapOnWhatsOn("Star Plus", "star-plus/29"));
		singlechannel s = c.get();
		// Kept by reference, so the checks at the end see any change made to this object.
		main._channeltype favourite = global._selectedchannel;
		waitFor(() -> singlechannel._datemapinitialized);
		int count = favourite.showcount;
		String first = favourite.shows[0].showname, last = favourite.shows[count - 1].showname;
		answer(-1, otherKindOfDay());
		click(s, "Change Date");
		waitFor(() -> s._channel.showcount != count);
		// Tapping row 2 of the other day's list fills the global show fields from that row and
		// from the channel, then starts showdetails.
		s._pnlshow[2].getObject().performClick();
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(showdetails.class.getName(), i.getComponent().getClassName());
		assertEquals(s._channel.shows[2].showname, global._showname);
		assertEquals(s._channel.shows[2].showurl, global._showurl);
		assertEquals(s._channel.shows[2].showtime, global._showtime);
		assertEquals("Star Plus", global._showchannel);
		assertEquals("channel-Star Plus.gif", global._showchannellogo);
		// The channel URL has the single slash of the favourite row, not the catalog's form.
		assertEquals("http://tv.burrp.com/channel/star-plus/29/", global._showchannelurl);
		shadowOf(s).clickMenuItem(android.R.id.home);
		c.pause();
		// After the screen closes, the shared channel again holds the first day's show count and
		// its first and last show names, not those of the day switched to.
		assertEquals(count, favourite.showcount);
		assertEquals(first, favourite.shows[0].showname);
		assertEquals(last, favourite.shows[count - 1].showname);
	}
}
