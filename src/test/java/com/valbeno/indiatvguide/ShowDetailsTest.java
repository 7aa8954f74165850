/*
 * Checks the show details screen. choose sets the global show fields from the channel's schedule
 * page using main's parsers, as tapping a show on main does. open then starts showdetails and
 * waits until the content is laid out and the chosen picture is cached. The tests cover the page
 * layout, the placeholder picture, picture selection and paging, the Add Reminder menu writing to
 * reminders.db through RemindersTest's helpers, the notification's tap intent and a truncated
 * page.
 */
package com.valbeno.indiatvguide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.Menu;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.streams.File;
import standin.SiteAddress;

public class ShowDetailsTest extends AppTest {
	/** Sets the show as main's _pnlshow_click does, from the channel's schedule downloaded and read by main's parsers. */
	static void choose(String channel, String path, String show) throws Exception {
		// Initialises process globals so main's parser helpers can run without starting main.
		main.initializeProcessGlobals();
		String url = "http://tv.burrp.com/channel/" + path + "/";
		String page = new String(new URL(SiteAddress.rewrite(url)).openStream().readAllBytes(), StandardCharsets.UTF_8);
		// Only today's part is searched (the text before "Tomorrow's Full Schedule"), cut into
		// rows at each "resultTime". The first row with the bold show name wins, and the test
		// fails if none has it.
		for (String row : page.split("Tomorrow's Full Schedule")[0].split("resultTime"))
			if (row.contains("<strong>" + show + "</strong>")) {
				global._showname = main._getname(row);
				global._showchannel = channel;
				global._showthumb = main._getthumb(row);
				global._showurl = main._getshowurl(row);
				global._showtime = main._gettime(row);
				global._showchannellogo = "channel-" + channel + ".gif";
				global._showchannelurl = url;
				return;
			}
		fail(show);
	}

	/** Opens showdetails and waits until its picture is found and remembered (the search is over). */
	static showdetails open(android.content.Intent intent) throws Exception {
		showdetails d = start(showdetails.class, intent);
		// Both conditions are needed: more than one view means the page is shown, and the cache
		// file means the picture search has ended.
		waitFor(() -> d._scroll.getPanel().getNumberOfViews() > 1 && new java.io.File(File.getDirInternalCache(), picture(d)).exists());
		return d;
	}

	static String picture(showdetails d) {
		// The cache file name is channel, dash, show name and ".txt", e.g. "HBO-The Lost
		// Valley.txt".
		return d._fchannel.channelname + "-" + d._fchannel.shows[0].showname + ".txt";
	}

	@Test
	public void showsThePageUnderTheShowsName() throws Exception {
		choose("HBO", "hbo/8", "The Lost Valley");
		showdetails d = open(null);
		assertEquals("The Lost Valley", d.getTitle());
		String s = screen(d).replaceAll("\n+", "\n");
		assertTrue(s, s.contains("HBO \u2192 " + global._showtime + "\nThe Lost Valley\nEnglish  Movie\n"
				+ "Two brothers look for the valley where their father vanished.\nCast\nMark Rowe, Lena Fox\nTip"));
		// The home (up) item finishes the activity.
		shadowOf(d).clickMenuItem(android.R.id.home);
		assertTrue(d.isFinishing());
	}

	@Test
	public void showsAShowThatTheSiteSaysNothingMoreAboutWithItsPlaceholderPicture() throws Exception {
		choose("Zee Marathi", "zee-marathi/211", "Gappa Goshti");
		showdetails d = start(showdetails.class, null);
		// the image search finds no picture on any of its pages
		waitFor(() -> d._scroll.getPanel().getNumberOfViews() > 1 && d._showdetail.large.isEmpty());
		// The loading bar is detached and the placeholder attached in its place.
		assertNull(d._pbloading.getObject().getParent());
		assertNotNull(d._imgplaceholder.getObject().getParent());
		assertEquals("Gappa Goshti", d.getTitle());
		// the language alone: the show has no show type
		assertTrue(screen(d), screen(d).contains("Zee Marathi \u2192 " + global._showtime + "\nGappa Goshti\nMarathi  \n"));
	}

	@Test
	public void picksTheWidestLandscapePictureFromFourHundredToAThousandAndRemembersIt() throws Exception {
		choose("HBO", "hbo/8", "The Lost Valley");
		showdetails d = open(null);
		// the search answers 1280x720, 800x450 and 300x450
		assertEquals("http://tv.burrp.com/pictures/the-lost-valley-2-800x450.jpg", File.ReadString(File.getDirInternalCache(), picture(d)));
		assertNull(d._imgplaceholder.getObject().getParent());
		waitFor(() -> d._imglarge.getObject().getDrawable() != d._pld.getObject());
		d.finish();
		// The second open reads the cached url: no search query is made, the large picture comes
		// from the cache and the Tip is not shown.
		showdetails again = open(null);
		assertEquals("", showdetails._imagesearchquery);
		assertEquals("http://tv.burrp.com/pictures/the-lost-valley-2-800x450.jpg", again._showdetail.large);
		assertFalse(screen(again).contains("Tip"));
	}

	@Test
	public void asksTheNextPageWhenAPageHasNoFittingPicture() throws Exception {
		choose("Star Sports 1", "star-sports-1/90", "Cricket Live");
		showdetails d = open(null);
		// its first eight pictures are portrait or small, the ninth 960x540
		assertEquals("http://tv.burrp.com/pictures/cricket-live-9-960x540.jpg", File.ReadString(File.getDirInternalCache(), picture(d)));
		// The picture is found after asking one further page.
		assertEquals(1, showdetails._imagesearchcount);
	}

	static void bell(showdetails d) {
		Menu menu = shadowOf(d).getOptionsMenu();
		assertEquals("Add Reminder", menu.getItem(0).getTitle());
		// Fires the first menu item, the bell.
		menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
	}

	@Test
	public void addReminderStoresTheShowOnceAlertingTheChosenTimeBeforeIt() throws Exception {
		RemindersTest.firstStart(true);
		choose("HBO", "hbo/8", "The Lost Valley");
		showdetails d = open(null);
		// The dismissal is posted ahead so it runs once the list dialog is up, answering like
		// Cancel, and no reminder is stored.
		BA.handler.post(() -> Msgbox.dismiss(true)); // closes the list as Cancel (back) does
		bell(d);
		assertEquals("Remind me", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(0, RemindersTest.count());
		// Picks list entry 2 on the next bell.
		answer(-1, 2); // "15 mins to start"
		bell(d);
		// the show url ends with its day (midnight in India, ms) and its minute of the day
		String[] u = global._showurl.split("/");
		// Example: a minute-of-day segment of 1230 adds 1230 × 60000 = 73,800,000 ms (20:30) to
		// the day's midnight.
		long start = Long.parseLong(u[u.length - 2]) + Long.parseLong(u[u.length - 1]) * 60000;
		Cursor c = RemindersTest.db().rawQuery("select showtimelong, alerttime, showname, showurl, channellogo from reminders", null);
		assertTrue(c.moveToFirst());
		assertEquals(start, c.getLong(0));
		// The alert is 15 × 60000 = 900,000 ms before the start.
		assertEquals(start - 15 * 60000, c.getLong(1));
		assertEquals("The Lost Valley|" + global._showurl + "|channel-HBO.gif", c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4));
		assertEquals("Reminder created for The Lost Valley on " + d._showdetail.date + " at " + global._showtime, ShadowToast.getTextOfLatestToast());
		// Adding a reminder starts the service so it can set its alarm.
		assertEquals(reminders.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		answer(DialogInterface.BUTTON_POSITIVE, -1);
		// A third bell for the same show is refused, and the count stays at 1.
		bell(d);
		assertEquals("You have already added a reminder for The Lost Valley", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(1, RemindersTest.count());
	}

	@Test
	public void aReminderNotificationOpensItsShowOnce() throws Exception {
		RemindersTest.firstStart(true);
		choose("HBO", "hbo/8", "The Lost Valley");
		long now = System.currentTimeMillis();
		// Alert time now, so the service finds it due at once.
		RemindersTest.remind("The Lost Valley", "HBO", global._showurl, now, now, global._showthumb);
		Notification n = RemindersTest.run(1).get(0);
		android.content.Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		String file = "notify-" + tap.getStringExtra("Notification_Tag") + ".dat";
		showdetails d = open(tap);
		assertEquals("The Lost Valley", d.getTitle());
		assertTrue(screen(d).contains("English  Movie"));
		// Opened from a notification, the screen has no Add Reminder menu.
		assertEquals(0, shadowOf(d).getOptionsMenu().size());
		// Opening consumes the notify file, so the same tap works only once.
		assertFalse(new java.io.File(File.getDirInternal(), file).exists());
		d.finish();
		// With the file gone, the second open finishes without laying anything out.
		showdetails again = start(showdetails.class, tap);
		assertTrue(again.isFinishing());
		assertEquals(0, again.layout.getChildCount()); // nothing asked for or shown
	}

	@Test
	public void aPageCutOffLeavesTheShowsNameAlone() throws Exception {
		choose("HBO", "hbo/8", "The Lost Valley");
		// The site now answers with cut-off pages; the title still comes from the globals while
		// the panel stays empty.
		siteAnswering(AppTest::cutOff);
		showdetails d = start(showdetails.class, null);
		waitFor(() -> d._pbloading.getObject().getParent() == null);
		assertEquals("The Lost Valley", d.getTitle());
		assertEquals(0, d._scroll.getPanel().getNumberOfViews());
	}
}
