// Stand-in for the settings activity of the B4A PreferenceActivity library (written from this app's
// callers): shows the screen that PreferenceScreenWrapper describes with Android's own preferences, on
// the default SharedPreferences.
package anywheresoftware.b4a.objects.preferenceactivity;

import java.util.ArrayList;

import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.preference.RingtonePreference;

@SuppressWarnings("deprecation")
public class PreferenceActivityStandIn extends PreferenceActivity {
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra(PreferenceScreenWrapper.EXTRA_TITLE);
		ArrayList<PreferenceCategoryWrapper> categories = (ArrayList<PreferenceCategoryWrapper>) getIntent()
				.getSerializableExtra(PreferenceScreenWrapper.EXTRA_CATEGORIES);
		setTitle(title);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		screen.setTitle(title);
		screen.setSummary(getIntent().getStringExtra(PreferenceScreenWrapper.EXTRA_SUMMARY));
		SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
		for (PreferenceCategoryWrapper c : categories) {
			PreferenceCategory category = new PreferenceCategory(this);
			category.setTitle(c.title);
			screen.addPreference(category);
			for (PreferenceCategoryWrapper.Item item : c.items) {
				Preference p = create(item);
				p.setKey(item.key);
				p.setTitle(item.title);
				p.setDefaultValue(item.defaultValue);
				category.addPreference(p);
				if (item.kind != PreferenceCategoryWrapper.Item.CHECKBOX)
					showValue(p, item.summary, prefs.getString(item.key, ""));
			}
		}
		setPreferenceScreen(screen);
		// A dependency is found through the screen, so it is set once the screen is in place.
		for (PreferenceCategoryWrapper c : categories)
			for (PreferenceCategoryWrapper.Item item : c.items)
				if (item.dependency.length() > 0)
					findPreference(item.key).setDependency(item.dependency);
	}

	private Preference create(final PreferenceCategoryWrapper.Item item) {
		switch (item.kind) {
		case PreferenceCategoryWrapper.Item.CHECKBOX:
			CheckBoxPreference check = new CheckBoxPreference(this);
			check.setSummaryOn(item.summary);
			check.setSummaryOff(item.summaryOff);
			return check;
		case PreferenceCategoryWrapper.Item.LIST:
			ListPreference list = new ListPreference(this);
			list.setEntries(item.entries);
			list.setEntryValues(item.entries);
			list.setDialogTitle(item.title);
			list.setOnPreferenceChangeListener(new ValueShower(item.summary));
			return list;
		default:
			RingtonePreference ringtone = new RingtonePreference(this);
			ringtone.setRingtoneType(item.ringtoneType);
			ringtone.setOnPreferenceChangeListener(new ValueShower(item.summary));
			return ringtone;
		}
	}

	/** Keeps the item's summary followed by the value it is about to take. */
	private class ValueShower implements Preference.OnPreferenceChangeListener {
		private final String summary;

		ValueShower(String summary) {
			this.summary = summary;
		}

		public boolean onPreferenceChange(Preference preference, Object newValue) {
			showValue(preference, summary, String.valueOf(newValue));
			return true;
		}
	}

	/** The summary, then the current value (a ringtone by its title). */
	private void showValue(Preference p, String summary, String value) {
		if (p instanceof RingtonePreference && value.length() > 0 && !value.equals("Default")) {
			Ringtone r = RingtoneManager.getRingtone(this, Uri.parse(value));
			if (r != null)
				value = r.getTitle(this);
		} else if (p instanceof RingtonePreference && value.length() == 0)
			value = "Silent";
		p.setSummary(summary + "\n" + value);
	}
}
