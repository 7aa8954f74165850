// Stand-in for the B4A PreferenceActivity library's PreferenceManager (written from this app's callers):
// reads and writes the default SharedPreferences and tracks the keys changed since it last answered.
package anywheresoftware.b4a.objects.preferenceactivity;

import java.util.LinkedHashSet;

import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class PreferenceManager {
	private final LinkedHashSet<String> updatedKeys = new LinkedHashSet<String>();
	// SharedPreferences keeps its listeners weakly: this field keeps this one alive.
	private final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			updatedKeys.add(key);
		}
	};
	private SharedPreferences registered;

	/** The default SharedPreferences, listened to from the first use on. */
	private SharedPreferences prefs() {
		SharedPreferences p = android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
		if (p != registered) {
			p.registerOnSharedPreferenceChangeListener(listener);
			registered = p;
		}
		return p;
	}

	/** All values: strings for lists and ringtones, booleans for check boxes. */
	public Map GetAll() {
		Map m = new Map();
		m.Initialize();
		for (java.util.Map.Entry<String, ?> e : prefs().getAll().entrySet())
			m.Put(e.getKey(), e.getValue());
		return m;
	}

	/** The keys changed since the last call. */
	public List GetUpdatedKeys() {
		prefs();
		List l = new List();
		l.Initialize();
		for (String key : updatedKeys)
			l.Add(key);
		updatedKeys.clear();
		return l;
	}

	/** A value that the app itself sets (a default): not a change for GetUpdatedKeys. */
	public void SetString(String key, String value) {
		prefs().edit().putString(key, value).commit();
		updatedKeys.remove(key);
	}

	public void SetBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
		updatedKeys.remove(key);
	}
}
