/*
 * Drives the settings screen reached from main's drawer. It reads titles, summaries and enabled
 * states, changes values through list dialogs and checkboxes, and checks that the values persist
 * in the Settings file and take effect on main. open pauses main and builds the settings activity
 * from the intent main started. back finishes it and resumes main, where the changes are picked
 * up, so each open needs a matching back. startWith, HBO, next and app come from MainTest.
 */
package com.valbeno.indiatvguide;

import static com.valbeno.indiatvguide.MainTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.preferenceactivity.PreferenceActivityStandIn;

/**
 * The android.preference classes used here are deprecated on the platform.
 */
@SuppressWarnings("deprecation")
public class SettingsTest extends AppTest {
	/** Settings from main's drawer; main pauses behind it. */
	static PreferenceActivityStandIn open(main m) throws Exception {
		// Position 4 of the drawer list is Settings.
		m._navlist.getObject().performItemClick(null, 4, 4);
		Intent i = next();
		// The settings activity is built on its own rather than launched over main, so main's
		// pause has to be driven by hand.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(m);
		return Robolectric.buildActivity(PreferenceActivityStandIn.class, i).setup().get();
	}

	/** Back from the settings to main. */
	static void back(PreferenceActivityStandIn p, main m) throws Exception {
		p.finish();
		// Resuming main is the step where it reads the changed settings.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(m);
		settle(5);
		// Waits until main has downloaded as many favorites as it has, meaning its refresh has
		// finished.
		waitFor(() -> main._favdownloadcount == main._favcount);
	}

	/**
	 * Finds the adapter position by comparing against the Preference object itself, because
	 * category headers also take list positions; every matching position is clicked.
	 */
	static void tap(PreferenceActivityStandIn p, String key) {
		ListView list = p.getListView();
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++)
			if (a.getItem(i) == p.findPreference(key))
				list.performItemClick(null, i, i);
	}

	/** Opens the list's dialog and picks the value. */
	static void choose(PreferenceActivityStandIn p, String key, String value) throws Exception {
		tap(p, key);
		settle(1);
		// The latest dialog is the entry list the ListPreference just opened.
		ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		int i = ((ListPreference) p.findPreference(key)).findIndexOfValue(value);
		// Clicks the laid-out child at the value's index, e.g. the index of "5" among the
		// NumberofShows values.
		entries.performItemClick(entries.getChildAt(i), i, i);
		settle(1);
	}

	static String summary(PreferenceActivityStandIn p, String key) {
		return p.findPreference(key).getSummary().toString();
	}

	@Test
	public void screenShowsEachSettingAndKeepsWhatIsChosen() throws Exception {
		PreferenceActivityStandIn p = open(startWith());
		PreferenceScreen s = p.getPreferenceScreen();
		ArrayList<String> titles = new ArrayList<>();
		for (int i = 0; i < s.getPreferenceCount(); i++)
			titles.add(s.getPreference(i).getTitle().toString());
		assertEquals(Arrays.asList("Favorites", "TV Explorer", "Channel Catalog", "Notifications"), titles);
		ListPreference shows = (ListPreference) p.findPreference("NumberofShows");
		assertEquals("Number of Shows", shows.getTitle());
		// The summary is the fixed description, a newline, then the current entry.
		assertEquals("Number of shows for each channel in What's On section\n3", shows.getSummary());
		assertEquals("Default category for Channel Catalog\nMovies", summary(p, "CatalogCategory"));
		assertEquals("[Movies, Entertainment, Knowledge, News, Sports, Kids]",
				Arrays.toString(((ListPreference) p.findPreference("CatalogCategory")).getEntries()));
		assertEquals(Arrays.asList("Movie", "Series", "Sports", "News", "Kids", "Documentary"),
				Arrays.asList(((ListPreference) p.findPreference("ExplorerCategory")).getEntries()));
		assertTrue(p.findPreference("Vibrate").isEnabled());
		choose(p, "NumberofShows", "5");
		tap(p, "Updates");
		assertEquals("Number of shows for each channel in What's On section\n5", summary(p, "NumberofShows"));
		assertFalse(((CheckBoxPreference) p.findPreference("Updates")).isChecked());
		// Turning Updates off disables the settings that depend on it.
		for (String key : new String[] {"RingTone", "Vibrate", "Light"})
			assertFalse(key, p.findPreference(key).isEnabled());
		// A fresh instance built from the same intent has to read the stored values, so matching
		// summaries and states prove they were saved.
		PreferenceActivityStandIn again = Robolectric.buildActivity(PreferenceActivityStandIn.class, p.getIntent()).setup().get();
		assertEquals("Number of shows for each channel in What's On section\n5", summary(again, "NumberofShows"));
		assertFalse(((CheckBoxPreference) again.findPreference("Updates")).isChecked());
		assertFalse(again.findPreference("Vibrate").isEnabled());
	}

	@Test
	public void changedSettingsTakeEffectBackOnMain() throws Exception {
		main m = startWith("HBO", HBO, "channel-HBO.gif");
		Map all = main._manager.GetAll();
		assertEquals("3|true|What's On", all.Get("NumberofShows") + "|" + all.Get("Updates") + "|" + all.Get("Startup"));
		// Defaults being in place do not count as updated keys.
		assertEquals("defaults are not changes", 0, main._manager.GetUpdatedKeys().getSize());
		// Schedules the reminders service a minute ahead, so turning Updates off has an alarm to
		// cancel.
		Common.StartServiceAt(main.processBA, reminders.class, System.currentTimeMillis() + 60000, true);
		PreferenceActivityStandIn p = open(m);
		choose(p, "NumberofShows", "1");
		tap(p, "Updates");
		back(p, m);
		Map settings = Common.File.ReadMap(Common.File.getDirInternal(), "Settings");
		assertEquals("1|false", settings.Get("NumberofShows") + "|" + settings.Get("Updates"));
		ArrayList<String> rows = texts(m._pnlfav[0].getObject());
		// Blank views are dropped; with NumberofShows at 1 the first favorite panel has a single
		// row.
		rows.removeIf(String::isEmpty);
		assertEquals(1, rows.size());
		// Turning Updates off stops the service and clears its alarm.
		assertEquals(reminders.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		assertNull(shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
		p = open(m);
		// Turning Updates back on starts the reminders service again.
		tap(p, "Updates");
		back(p, m);
		assertEquals(reminders.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}
}
