/*
 * Tests the home screen and its start-up work: first-run set-up, What's On panels with each
 * favourite's current and next shows, cached pages, the timeline page, drawer and menu, favourites
 * changes, the What's New dialog, moving an old CSV into favorites.db, and the show-on-now
 * arithmetic. Helpers prepare internal files such as Settings, favorites.db and marker files
 * before main starts, because main reads them as it is created. launch() waits until
 * main._favdownloadcount reaches main._favcount, so every favourite's page has been handled before
 * assertions run. clockAt moves the default time zone so the app's clock reads a chosen time of
 * day.
 */
package com.valbeno.indiatvguide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.internal.view.menu.MenuBuilder;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.preferenceactivity.PreferenceActivityStandIn;
import standin.SiteAddress;

public class MainTest extends AppTest {
	/**
	 * Channel addresses exactly as the channel list stores them, double slash included; the tests
	 * compare against them verbatim.
	 */
	static final String HBO = "http://tv.burrp.com//channel/hbo/8/", KANNADA = "http://tv.burrp.com//channel/colors-kannada/240/";
	/**
	 * Used with System.currentTimeMillis and setLastModified below, so HOUR is an hour in
	 * milliseconds.
	 */
	static final long HOUR = Common.DateTime.TicksPerHour;

	static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static Intent next() {
		return shadowOf(app()).getNextStartedActivity();
	}

	static String nextScreen() {
		return next().getComponent().getClassName();
	}

	static File internal(String name) {
		return new File(app().getFilesDir(), name);
	}

	static void write(File f, String text) throws Exception {
		Files.write(f.toPath(), text.getBytes("UTF-8"));
	}

	/** The Settings map as main writes it, starting on the given section. */
	static void settings(String startup) throws Exception {
		Map s = new Map();
		// The B4A Map must be initialized before Put.
		s.Initialize();
		s.Put("Startup", startup);
		// Three shows per panel, which the What's On test relies on for its row count.
		s.Put("NumberofShows", "3");
		s.Put("ProgressBar", true);
		Common.File.WriteMap(internal("").getPath(), "Settings", s);
	}

	/** favorites.db as shipped, with these favourites (name, url, logo) added. */
	static void favourites(String... favorites) throws Exception {
		// The shipped database is copied only once, so later calls add rows to the same copy and
		// favourites pile up within a test.
		if (!internal("favorites.db").exists())
			try (java.io.InputStream in = app().getAssets().open("favorites.db")) {
				Files.copy(in, internal("favorites.db").toPath());
			}
		SQLiteDatabase db = SQLiteDatabase.openDatabase(internal("favorites.db").getPath(), null, 0);
		// Arguments come in triples (name, address, logo): six arguments give two rows, and a
		// count not a multiple of three throws on the missing entry.
		for (int i = 0; i < favorites.length; i += 3)
			db.execSQL("insert into favorites values (?,?,?)", new Object[] {favorites[i], favorites[i + 1], favorites[i + 2]});
		db.close();
	}

	/** A later start (welcome seen before) with these favourites; waits for their pages. */
	static main startWith(String... favorites) throws Exception {
		// The marker file stands for a welcome already seen, so main opens no welcome screen.
		internal("welcomedisplay").createNewFile();
		favourites(favorites);
		return launch();
	}

	static main launch() throws Exception {
		main m = start(main.class, null);
		// With no favourites both counts are 0 and the wait ends at once.
		waitFor(() -> main._favdownloadcount == main._favcount);
		settle(5);
		return m;
	}

	static void pauseAndResume(android.app.Activity a) throws Exception {
		// Pausing and resuming through the instrumentation runs main's resume path as a return
		// from another screen would.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
		settle(5);
	}

	@Test
	public void firstStartSetsUpAndOpensWelcomeOnce() throws Exception {
		File old = internal("notify-1.dat"), recent = internal("notify-2.dat");
		old.createNewFile();
		recent.createNewFile();
		// Four days old against one just made: start-up deletes the old notify file and keeps the
		// recent one.
		old.setLastModified(System.currentTimeMillis() - 4 * 24 * HOUR);
		start(main.class, null);
		settle(5);
		for (String f : new String[] {"channeldata.dat", "channelcount.dat"})
			assertTrue(f, new File(Common.File.getDirDefaultExternal(), f).exists());
		assertTrue(internal("favorites.db").exists() && internal("reminders.db").exists());
		Map s = Common.File.ReadMap(Common.File.getDirInternal(), "Settings");
		assertEquals("What's On|3|true", s.Get("Startup") + "|" + s.Get("NumberofShows") + "|" + s.Get("ProgressBar"));
		assertEquals(10, main._manager.GetAll().getSize());
		assertFalse(old.exists());
		assertTrue(recent.exists());
		assertEquals(welcome.class.getName(), nextScreen());
		// Welcome is the only screen started; nothing follows it.
		assertNull(next());
		assertNull("no What's New on the first start", ShadowDialog.getLatestDialog());
		// A fresh process then starts main again, and the set-up left behind means no welcome this
		// time.
		resetProcess();
		start(main.class, null);
		settle(5);
		assertNull(next());
	}

	@Test
	public void noFavouritesShowsTheLabelAndOpensTheDrawer() throws Exception {
		main m = startWith();
		assertTrue(screen(m).contains("Your Favorite Channels list appears empty"));
		assertTrue(m._navdrawer.IsDrawerOpen());
		assertTrue(m._navdrawer.getNavigationPanel().getObject().isShown());
		m._lblnofav.getObject().performClick();
		assertEquals(addfavorites.class.getName(), nextScreen());
	}

	@Test
	public void whatsOnShowsEachFavouriteNowAndNext() throws Exception {
		main m = startWith("HBO", HBO, "channel-HBO.gif", "Colors Kannada", KANNADA, "channel-Colors Kannada.gif");
		assertTrue(screen(m).contains("Updating Channels..."));
		assertEquals(100, m._pbdownload.getObject().getProgress());
		main._channeltype hbo = m._favorites[0];
		assertNotNull(((ImageView) m._pnlfav[0].GetView(0).getObject()).getDrawable());
		// An index of -1 (before the day's first show) is clamped to 0, as the panel is taken to
		// start from the first show.
		int current = Math.max(0, global._findcurrentprogramindex(null, hbo.shows, hbo.showcount));
		ArrayList<String> rows = texts(m._pnlfav[0].getObject());
		rows.removeIf(String::isEmpty);
		// At most three rows, fewer near the day's end: with 12 shows and current at 10, only 2
		// rows.
		int shown = Math.min(3, hbo.showcount - current);
		assertEquals(shown, rows.size());
		for (int j = 0; j < shown; j++)
			assertTrue(rows.get(j), rows.get(j).endsWith("   " + hbo.shows[current + j].showname));
		assertEquals(Typeface.BOLD, ((TextView) m._pnlfav[0].GetView(1).getObject()).getTypeface().getStyle());
		// the progress line under the show on now, unless it is the day's last
		View line = m._pnlfav[0].GetView(2).getObject();
		// The blue bar appears exactly when the show on now is not the day's last.
		assertEquals(current < hbo.showcount - 1, ((ColorDrawable) line.getBackground()).getColor() == Color.rgb(0, 153, 204));
		assertEquals("Schedule not available", texts(m._pnlfav[1].getObject()).get(0));
		m._pnlfav[1].getObject().performClick();
		assertEquals(singlechannel.class.getName(), nextScreen());
		assertEquals("Colors Kannada", global._selectedchannel.channelname);
	}

	@Test
	public void aPageCutOffIsAskedForAgain() throws Exception {
		int[] asked = {0};
		siteAnswering(x -> {
			// Only the first channel-page request is cut off, so asked reaching 2 shows main asked
			// once more and got the full page.
			if (x.getRequestURI().toString().contains("/channel/") && asked[0]++ == 0)
				cutOff(x);
			byte[] page = fromSite(x);
			x.sendResponseHeaders(200, page.length);
			x.getResponseBody().write(page);
			x.close();
		});
		main m = startWith("HBO", HBO, "channel-HBO.gif");
		assertEquals(2, asked[0]);
		assertEquals(12, m._favorites[0].showcount);
	}

	@Test
	public void cachedPageIsUsedOnlyWhenSavedTodayAfterSixAndReadable() throws Exception {
		// SiteAddress.rewrite turns the stored channel address into the served site's address.
		String page = new String(new java.net.URL(SiteAddress.rewrite(HBO)).openStream().readAllBytes(), "UTF-8");
		// The marker lets the test tell the saved copy from a fresh download.
		String marked = page.replace("<strong>", "<strong>Cached ");
		File cached = new File(app().getCacheDir(), "whatson - HBO.htm");
		// Local midnight of today, the base for the saved times below.
		long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
		favourites("HBO", HBO, "channel-HBO.gif");
		internal("welcomedisplay").createNewFile();
		// saved at, content, whether the saved page is shown
		Object[][] cases = {{today + 7 * HOUR, marked, true}, {today + 5 * HOUR, marked, false}, {today + 7 * HOUR, "Service Unavailable", false}};
		for (Object[] c : cases) {
			write(cached, (String) c[1]);
			cached.setLastModified((Long) c[0]);
			// A fresh process makes main start from scratch and read the saved file again on each
			// case.
			resetProcess();
			main m = launch();
			boolean used = (Boolean) c[2];
			assertEquals(used, screen(m).contains("Cached "));
			String now = Files.readString(cached.toPath());
			// When the saved page is not used, the file is overwritten with the fresh download,
			// which has the date header and no marker; when used, it is left as it was.
			assertTrue(now.contains("dateHdr") && now.contains("Cached ") == used);
			// The first row starts with a time ending in AM or PM followed by three spaces, so it
			// holds a show in every case.
			assertTrue(texts(m._pnlfav[0].getObject()).get(0).contains("M   "));
		}
	}

	@Test
	public void timelineListsEveryShowAndStartupCanOpenTheExplorer() throws Exception {
		settings("Timeline");
		main m = startWith("HBO", HBO, "channel-HBO.gif");
		// Startup "Timeline" opens the pager on page 1.
		assertEquals(1, m._pager.getCurrentPage());
		ListView list = m._ulvfav.getObject();
		// Two children: the channel's name row and one row holding all its shows.
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("HBO", texts(list.getChildAt(0)).get(0));
		ViewGroup shows = (ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(0);
		assertEquals(m._favorites[0].showcount, shows.getChildCount());
		ViewGroup show = (ViewGroup) shows.getChildAt(1);
		waitFor(() -> ((ImageView) show.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		show.performClick();
		assertEquals(showdetails.class.getName(), nextScreen());
		assertEquals(m._favorites[0].shows[1].showname, global._showname);
		assertTrue(texts(show).get(1).endsWith("\n" + global._showname));
		// With Startup set to "TV Explorer", main opens the explorer once the launch is done.
		settings("TV Explorer");
		resetProcess();
		launch();
		assertEquals(explorerulv.class.getName(), nextScreen());
	}

	@Test
	public void drawerAndMenuOpenEachScreen() throws Exception {
		main m = startWith();
		assertTrue(m._navdrawer.IsDrawerOpen());
		// The action bar's home item toggles the drawer: closed, then open again.
		shadowOf(m).clickMenuItem(android.R.id.home);
		assertFalse(m._navdrawer.IsDrawerOpen());
		shadowOf(m).clickMenuItem(android.R.id.home);
		assertTrue(m._navdrawer.IsDrawerOpen());
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle(2);
		assertFalse(m._navdrawer.IsDrawerOpen());
		assertFalse(m.isFinishing());
		// Screens in drawer order; the titles below map by index to the same screens.
		Class<?>[] screens = {allchannels.class, explorerulv.class, myreminders.class, editfavorites.class,
				PreferenceActivityStandIn.class, welcome.class, about.class};
		ListView nav = m._navlist.getObject();
		for (int i = 0; i < screens.length; i++) {
			// Every drawer tap closes the drawer, so it is reopened before the next one.
			m._navdrawer.OpenDrawer();
			nav.performItemClick(null, i, i);
			assertFalse(m._navdrawer.IsDrawerOpen());
			assertEquals(screens[i].getName(), nextScreen());
		}
		String[] titles = {"Channel Catalog", "TV Explorer", "My Reminders", "My Favorites", "Settings", "Help", "About"};
		MenuBuilder menu = (MenuBuilder) shadowOf(m).getOptionsMenu();
		for (int i = 0; i < titles.length; i++) {
			// Items are found by title rather than position, so the menu's own order does not
			// matter.
			for (int j = 0; j < menu.size(); j++)
				if (menu.getItem(j).getTitle().equals(titles[i]))
					menu.performItemAction(menu.getItem(j), 0);
			assertEquals(titles[i], screens[i].getName(), nextScreen());
		}
	}

	@Test
	public void backAfterFavouritesChangedRebuildsTheHome() throws Exception {
		main m = startWith("HBO", HBO, "channel-HBO.gif");
		// as the favourites screens leave it
		favourites("Colors Kannada", KANNADA, "channel-Colors Kannada.gif");
		global._favoritesupdated = true;
		// Because the flag is set, the resume rebuilds the home and downloads the new favourite's
		// page.
		pauseAndResume(m);
		waitFor(() -> main._favcount == 2 && main._favdownloadcount == 2);
		assertEquals("Schedule not available", texts(m._pnlfav[1].getObject()).get(0));
		SQLiteDatabase db = SQLiteDatabase.openDatabase(internal("favorites.db").getPath(), null, 0);
		db.execSQL("delete from favorites");
		db.close();
		global._favoritesupdated = true;
		pauseAndResume(m);
		// With no favourites left, the pager is hidden and the empty label is shown.
		assertFalse(m._pnlpager.getObject().isShown());
		assertTrue(screen(m).contains("Your Favorite Channels list appears empty"));
	}

	@Test
	public void whatsNewShowsTheChangedChangelogAndCanOpenTheStore() throws Exception {
		// A saved changelog that differs from the asset makes main show What's New.
		write(internal("changelog.txt"), "Earlier version");
		// The marker of an earlier start makes the dialog offer the rating button.
		internal("notfirsttime").createNewFile();
		answer(DialogInterface.BUTTON_POSITIVE, -1);
		startWith();
		// Waits until the dialog has been shown and closed by the preset answer.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		String changelog = new String(app().getAssets().open("changelog.txt").readAllBytes(), "UTF-8");
		assertEquals(changelog, shadowOf(d).getMessage().toString());
		assertEquals("Rate on Play Store", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		Intent store = next();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.valbeno.indiatvguide", store.getDataString());
	}

	@Test
	public void whatsNewBeforeAnyEarlierStartOffersOnlyOk() throws Exception {
		write(internal("changelog.txt"), "Earlier version");
		// Without the earlier-start marker, the positive button is hidden; main creates the marker
		// afterwards.
		answer(DialogInterface.BUTTON_NEUTRAL, -1);
		startWith();
		waitFor(() -> internal("notfirsttime").exists());
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertNull(next());
	}

	@Test
	public void oldFavouritesCsvMovesIntoTheDatabase() throws Exception {
		// Each old line holds name, address and two more fields. The channel not in the channel
		// list is dropped, and the kept one gets the double-slash address and a logo named after
		// it.
		write(internal("favorites.csv"), "HBO,http://tv.burrp.com/channel/hbo/8/,1,8\nGone,http://tv.burrp.com/channel/gone/1/,1,1\n");
		main m = startWith();
		assertFalse(internal("favorites.csv").exists());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(internal("favorites.db").getPath(), null, 0);
		Cursor c = db.rawQuery("select * from favorites", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("HBO|" + HBO + "|channel-HBO.gif", c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2));
		c.close();
		db.close();
		assertEquals("HBO", m._favorites[0].channelname);
	}

	@Test
	public void aboutShowsNameAndVersionAndCloses() throws Exception {
		main m = startWith();
		// Drawer position 6 is About.
		m._navlist.getObject().performItemClick(null, 6, 6);
		Intent i = next();
		about a = start(about.class, i);
		assertTrue(screen(a).contains(a.getString(R.string.app_name) + "\nVersion 1.0"));
		shadowOf(a).clickMenuItem(android.R.id.home);
		assertTrue(a.isFinishing());
		// The same intent is used again in a fresh process, this time closed with back instead of
		// the home item.
		resetProcess();
		about b = start(about.class, i);
		b.onBackPressed();
		assertTrue(b.isFinishing());
	}

	/** The phone's clock at this time of day: a zone whose offset puts now there. */
	static void clockAt(String time) throws Exception {
		// Parsing the time with no date in UTC gives milliseconds since midnight, and now % day is
		// UTC milliseconds since midnight, so the offset moves local time onto the target. At
		// 10:00 UTC, 8:45PM gives +10h45m; 12:00AM gives −10h, since % keeps the sign.
		long now = System.currentTimeMillis(), day = 24 * HOUR;
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("h:mma", java.util.Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		long at = f.parse(time).getTime();
		TimeZone.setDefault(new SimpleTimeZone((int) ((at - now % day) % day), "clock"));
	}

	/**
	 * Only start times are set on the shows; the clock is moved before global picks the index.
	 */
	static int current(String time, String... starts) throws Exception {
		main._showtype[] shows = new main._showtype[starts.length];
		for (int i = 0; i < starts.length; i++) {
			shows[i] = new main._showtype();
			shows[i].showtime = starts[i];
		}
		clockAt(time);
		return global._findcurrentprogramindex(null, shows, starts.length);
	}

	@Test
	public void showOnNowAndItsProgressFollowTheClock() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		try {
			// The index is the last show started at or before now: at 12:29PM it is still show 1
			// (6:00AM), and at 12:30PM it becomes show 2.
			String[] day = {"12:00AM", "6:00AM", "12:30PM", "7:30PM", "10:00PM"};
			assertEquals(0, current("12:00AM", day));
			assertEquals(1, current("12:29PM", day));
			assertEquals(2, current("12:30PM", day));
			assertEquals(4, current("11:59PM", day));
			// Before the first start of the day the result is −1.
			assertEquals(-1, current("5:59AM", "6:00AM", "9:00AM"));
			clockAt("8:45PM");
			// At 8:45PM, 75 of the 150 minutes from 7:30PM to 10:00PM have passed: 0.5.
			assertEquals(0.5, global._findcurrentprogramprogressfactor(null, "7:30PM", "10:00PM"), 0.01);
			clockAt("12:00AM");
			// A show running past midnight still counts: midnight is 60 of the 120 minutes from
			// 11:00PM to 1:00AM.
			assertEquals(0.5, global._findcurrentprogramprogressfactor(null, "11:00PM", "1:00AM"), 0.01);
		} finally {
			// The real zone is restored even on failure, so later tests see the true clock.
			TimeZone.setDefault(zone);
		}
	}
}
