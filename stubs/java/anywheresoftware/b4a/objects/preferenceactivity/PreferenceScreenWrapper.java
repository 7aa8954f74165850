// Stand-in for the B4A PreferenceActivity library's PreferenceScreenWrapper (written from this app's
// callers): the settings screen's description (title, summary, categories), carried in the intent that
// opens PreferenceActivityStandIn.
package anywheresoftware.b4a.objects.preferenceactivity;

import java.util.ArrayList;

import android.content.Intent;

import anywheresoftware.b4a.BA;

public class PreferenceScreenWrapper {
	static final String EXTRA_TITLE = "title", EXTRA_SUMMARY = "summary", EXTRA_CATEGORIES = "categories";
	private String title, summary;
	private final ArrayList<PreferenceCategoryWrapper> categories = new ArrayList<PreferenceCategoryWrapper>();

	public void Initialize(String title, String summary) {
		this.title = title;
		this.summary = summary;
		categories.clear();
	}

	public void AddPreferenceCategory(PreferenceCategoryWrapper category) {
		categories.add(category);
	}

	/** The intent that opens the settings screen. */
	public Intent CreateIntent() {
		Intent intent = new Intent(BA.applicationContext, PreferenceActivityStandIn.class);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_SUMMARY, summary);
		intent.putExtra(EXTRA_CATEGORIES, categories);
		return intent;
	}
}
