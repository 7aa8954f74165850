/*
 * Checks the reminders feature in Robolectric: the My Reminders list with its tap dialog, and the
 * reminders service that posts notifications and schedules its next alarm. The helpers write rows
 * straight into reminders.db in the files dir, write the Settings map and start the service. The
 * tests then read back the list texts, the notification manager, the alarm manager and the row
 * count. remind needs reminders.db to exist already, so the list tests start main first and the
 * service tests call firstStart first.
 */
package com.valbeno.indiatvguide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

/** A tall screen, so that the whole list of reminders is laid out. */
@Config(qualifiers = "h1000dp")
public class RemindersTest extends AppTest {
	/**
	 * One hour in milliseconds: 60 × 60 × 1000.
	 */
	static final long HOUR = 3600000L;
	/**
	 * Prefixes for show pages and thumbnails; the short remind builds both from the show's slug.
	 */
	static final String SHOW = "http://tv.burrp.com/show/", THUMB = "http://tv.burrp.com/thumbs/";

	/**
	 * Opens read-write without a create flag, so reminders.db must already exist; every caller
	 * closes what it opens.
	 */
	static SQLiteDatabase db() {
		return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getFilesDir() + "/reminders.db", null, SQLiteDatabase.OPEN_READWRITE);
	}

	static void remind(String show, String channel, long showTime, long alertTime) {
		// Example: "Far From Mars" gives the slug "far-from-mars", so the url is SHOW +
		// "far-from-mars" and the thumb is THUMB + "far-from-mars-110x140.png"; Locale.ROOT keeps
		// the lowercasing the same in any default locale.
		String slug = show.toLowerCase(Locale.ROOT).replace(' ', '-');
		remind(show, channel, SHOW + slug, showTime, alertTime, THUMB + slug + "-110x140.png");
	}

	/** Adds a reminder to reminders.db in the files dir, as showdetails stores one (show time h:mma on its date). */
	static void remind(String show, String channel, String url, long showTime, long alertTime, String thumb) {
		SQLiteDatabase db = db();
		// The ten values are bound by position, so their order must match the table's column
		// order; the show and alert times are stored as epoch milliseconds next to their formatted
		// text.
		db.execSQL("insert into reminders values(?,?,?,?,?,?,?,?,?,?)", new Object[] {showTime, channel, "http://tv.burrp.com/channel/x/1/",
				"channel-" + channel + ".gif", show, url,
				new SimpleDateFormat("h:mma", Locale.US).format(showTime), new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(showTime),
				thumb, alertTime});
		db.close();
	}

	/**
	 * Skips any other started activities until one for c appears; if the queue empties first,
	 * getNextStartedActivity yields null and the loop throws.
	 */
	static <T extends android.app.Activity> T follow(Class<T> c) throws Exception {
		Intent i;
		do
			i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		while (!i.getComponent().getClassName().equals(c.getName()));
		return start(c, i);
	}

	/** India time of the day from today at h:mm. */
	static long at(int days, int h, int m) {
		// Uses the JVM's default zone. Example: at(1, 12, 0) is noon tomorrow, and at(0, 0, 10) is
		// ten past midnight today, already past while the test runs.
		return java.time.LocalDate.now().plusDays(days).atTime(h, m).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** My Reminders from main's drawer, with four reminders and as many more, one a day, from six days on. */
	static myreminders openFromTheDrawer(int more) throws Exception {
		// main starts before any rows are written, so the reminders.db its start leaves is there
		// to insert into.
		main m = start(main.class, null);
		// The rows go in out of time order, so the list test also checks that they are sorted:
		// Night Harbour (0:10) and Sher Ka Beta (0:30) today, Dilwale Dost tomorrow, Far From Mars
		// in three days.
		remind("Far From Mars", "HBO", at(3, 8, 0), at(3, 7, 0));
		remind("Dilwale Dost", "Zee Cinema", at(1, 12, 0), at(1, 11, 45));
		remind("Sher Ka Beta", "Zee Cinema", at(0, 0, 30), at(0, 0, 30));
		remind("Night Harbour", "HBO", at(0, 0, 10), at(0, 0, 5));
		// Each extra reminder has its own url ("iron-summit-0", "iron-summit-1", …) so the rows
		// stay distinct, and each falls on its own day from day six.
		for (int i = 0; i < more; i++)
			remind("Iron Summit", "HBO", SHOW + "iron-summit-" + i, at(6 + i, 9, 0), at(6 + i, 8, 0), THUMB + "iron-summit-110x140.png");
		// Position 2 of the drawer list is My Reminders.
		m._navlist.getObject().performItemClick(null, 2, 2);
		myreminders r = follow(myreminders.class);
		settle(5);
		return r;
	}

	static String list(myreminders r) {
		// Blank texts leave runs of newlines, which collapse to one so the text reads as header,
		// time line, show name.
		return String.join("\n", texts(r._ulvfav.getObject())).replaceAll("\n+", "\n");
	}

	/** Taps the reminder of that index in the list and answers its dialog with the button. */
	static void tap(myreminders r, int index, int button) {
		// The answer is set up before the click, so the dialog the click opens is answered at
		// once.
		answer(button, -1);
		find(r._ulvfav.getObject(), index).performClick();
	}

	static View find(View v, int tag) {
		// Matches only a view tagged with the boxed index that also has a click listener, so a
		// plain view with the same tag is passed over; the search is depth-first and returns the
		// first match.
		if (Integer.valueOf(tag).equals(v.getTag()) && v.hasOnClickListeners())
			return v;
		// The instanceof test in the condition gives leaf views zero iterations, so they fall
		// through to null.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), tag);
			if (f != null)
				return f;
		}
		return null;
	}

	@Test
	public void myRemindersListsThemByDateFromTheDrawer() throws Exception {
		// 97 extra reminders make 101 rows; the prefix check covers only the first four, which
		// fall today, tomorrow and three days on.
		myreminders r = openFromTheDrawer(97);
		String date = new SimpleDateFormat("EEE, MMM d", Locale.US).format(at(3, 8, 0));
		assertTrue(list(r), list(r).startsWith("Today\n12:10AM \u2192 HBO\nNight Harbour\n12:30AM \u2192 Zee Cinema\nSher Ka Beta\nTomorrow\n12:00PM \u2192 Zee Cinema\nDilwale Dost\n"
				+ date + "\n8:00AM \u2192 HBO\nFar From Mars\n"));
		assertEquals(101, myreminders._remindercount);
		assertEquals(2 * (3 + 97), r._ulvfav.getObject().getCount()); // a header and an item a day
	}

	@Test
	public void tappingAReminderCancelsViewsOrRemovesIt() throws Exception {
		myreminders r = openFromTheDrawer(0);
		// List indices follow time order (0 Night Harbour, 1 Sher Ka Beta, 2 Dilwale Dost); the
		// neutral answer leaves the reminder in place.
		tap(r, 2, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("Remove reminder for Dilwale Dost?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(list(r).contains("Dilwale Dost"));
		tap(r, 2, DialogInterface.BUTTON_NEGATIVE);
		// The negative answer opens showdetails for the reminder, with global._showurl set from
		// its stored url.
		showdetails d = follow(showdetails.class);
		assertEquals("Dilwale Dost", d.getTitle());
		assertEquals(SHOW + "dilwale-dost", global._showurl);
		d.finish();
		tap(r, 2, DialogInterface.BUTTON_POSITIVE);
		settle(5);
		assertFalse(list(r), list(r).contains("Dilwale Dost"));
		// After the removal three reminders remain; each removal moves the next one up to index 0,
		// so three taps at index 0 empty the list.
		for (int i = 0; i < 3; i++) {
			tap(r, 0, DialogInterface.BUTTON_POSITIVE);
			settle(5);
		}
		assertFalse(r._ulvfav.getObject().isShown());
		assertEquals("You don't have any reminders. You can add them from the show details screen.", r._lblnofav.getText());
	}

	/** reminders.db and the Settings map as main's first start leaves them (Reminders on, vibrate, no light, default tone). */
	static void firstStart(boolean updates) throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// The bundled asset is copied only when the file is absent, so rows from earlier in the
		// same test survive; Files.copy without REPLACE would also throw on an existing file.
		if (!new java.io.File(app.getFilesDir(), "reminders.db").exists())
			Files.copy(app.getAssets().open("reminders.db"), new java.io.File(app.getFilesDir(), "reminders.db").toPath());
		// Settings is rewritten on every call, so a second call with false turns reminders off
		// while keeping reminders.db.
		Map m = new Map();
		m.Initialize();
		m.Put("Updates", updates);
		m.Put("RingTone", "Default");
		m.Put("Vibrate", true);
		m.Put("Light", false);
		File.WriteMap(app.getFilesDir().toString(), "Settings", m);
	}

	/** Starts the reminders service as its alarm or StartService does, and waits for the notifications it posts. */
	static java.util.List<Notification> run(int notifications) throws Exception {
		// Start command with flags 0 and start id 1, as a first start.
		Robolectric.buildService(reminders.class).create().startCommand(0, 1);
		// Waits for at least that many notifications; with 0 the condition holds at once, and
		// settle then lets the service finish its work.
		waitFor(() -> notifications().size() >= notifications);
		settle(5);
		return notifications();
	}

	static java.util.List<Notification> notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	static AlarmManager alarms() {
		return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
	}

	static int count() {
		SQLiteDatabase db = db();
		int n = (int) android.database.DatabaseUtils.queryNumEntries(db, "reminders");
		db.close();
		return n;
	}

	/**
	 * Throws if the notification has no large icon.
	 */
	static boolean portrait(Notification n) {
		return n.getLargeIcon().getBitmap().getWidth() < n.getLargeIcon().getBitmap().getHeight();
	}

	@Test
	public void serviceNotifiesTheDueReminderAndSchedulesTheNext() throws Exception {
		firstStart(true);
		long now = System.currentTimeMillis();
		remind("Far From Mars", "HBO", now + 5 * HOUR, now + 4 * HOUR);
		// Its alert passed a minute ago while the show is a minute ahead, so it is the only due
		// reminder.
		remind("Dilwale Dost", "Zee Cinema", now + 60000, now - 60000);
		remind("Night Harbour", "HBO", now + 3 * HOUR, now + 2 * HOUR);
		for (int i = 0; i < 100; i++)
			remind("Iron Summit", "HBO", SHOW + "iron-summit-" + i, now + 30 * HOUR, now + 29 * HOUR, THUMB + "iron-summit-110x140.png");
		Notification n = run(1).get(0);
		assertEquals("TV Guide India - Dilwale Dost", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(new SimpleDateFormat("EEE, h:mma", Locale.US).format(now + 60000) + " on Zee Cinema - Dilwale Dost", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND, n.defaults);
		assertTrue(portrait(n)); // the show's thumbnail (110x140), not the channel's logo (106x75)
		// 103 rows were inserted and 102 remain: the notified reminder is deleted.
		assertEquals(102, count());
		ShadowAlarmManager.ScheduledAlarm a = shadowOf(alarms()).getNextScheduledAlarm();
		// The next alarm is the earliest alert still pending: Night Harbour at now+2h, ahead of
		// Far From Mars (now+4h) and Iron Summit (now+29h).
		assertEquals(now + 2 * HOUR, a.triggerAtTime);
		assertEquals(reminders.reminders_BR.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
		// The tap intent carries a tag naming a notify-<tag>.dat file in the files dir;
		// showdetails consumes that file when the notification is opened.
		String tag = shadowOf(n.contentIntent).getSavedIntent().getStringExtra("Notification_Tag");
		assertTrue(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "notify-" + tag + ".dat").exists());
	}

	@Test
	public void eachDueReminderGetsItsOwnNotificationWithTheLogoWhenNoThumbnail() throws Exception {
		firstStart(true);
		long now = System.currentTimeMillis();
		remind("Dilwale Dost", "Zee Cinema", now + 60000, now - 60000);
		// The thumbnail url points at a missing picture, so this notification must fall back to
		// the channel logo.
		remind("Night Harbour", "HBO", SHOW + "night-harbour", now + 120000, now - 30000, THUMB + "missing.png");
		// Keyed by title, so the check does not depend on the order the two notifications are
		// posted in.
		java.util.Map<String, Boolean> shown = new java.util.HashMap<>();
		for (Notification n : run(2))
			shown.put(n.extras.getString(Notification.EXTRA_TITLE), portrait(n));
		assertEquals(java.util.Map.of("TV Guide India - Dilwale Dost", true, "TV Guide India - Night Harbour", false), shown);
		assertEquals(0, count());
		// Both due rows are deleted and none is left to wait for, so no alarm is set.
		assertNull(shadowOf(alarms()).getNextScheduledAlarm());
	}

	@Test
	public void remindersOffCancelsTheScheduleAndStops() throws Exception {
		firstStart(true);
		long now = System.currentTimeMillis();
		remind("Far From Mars", "HBO", now + 5 * HOUR, now + 4 * HOUR);
		// Nothing is due, so the service only sets the alarm for Far From Mars.
		run(0);
		assertNotNull(shadowOf(alarms()).getNextScheduledAlarm());
		remind("Dilwale Dost", "Zee Cinema", now + 60000, now - 60000);
		// Rewrites Settings with reminders off; the due Dilwale Dost row added just before is not
		// notified.
		firstStart(false);
		assertTrue(run(0).isEmpty());
		assertNull(shadowOf(alarms()).getNextScheduledAlarm());
		assertEquals(reminders.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		// Turning reminders off deletes nothing: both rows remain.
		assertEquals(2, count());
	}

	@Test
	public void aReminderRemovedWhileTheServiceWaitsIsNotNotified() throws Exception {
		firstStart(true);
		// One second ahead, so the first start finds nothing due and sets the alarm for exactly
		// this time.
		long alert = System.currentTimeMillis() + 1000;
		remind("Dilwale Dost", "Zee Cinema", alert, alert);
		ServiceController<reminders> service = Robolectric.buildService(reminders.class).create().startCommand(0, 1);
		assertEquals(alert, shadowOf(alarms()).getNextScheduledAlarm().triggerAtTime);
		SQLiteDatabase db = db();
		// Deletes the row by its url while the alarm is still pending.
		db.delete("reminders", "showurl=?", new String[] {SHOW + "dilwale-dost"});
		db.close();
		Thread.sleep(1500);
		// After the alert time passes, a second start with id 2 acts as the alarm firing; the row
		// is gone, so nothing is posted.
		service.startCommand(0, 2);
		settle(20);
		assertTrue(notifications().isEmpty());
	}
}
