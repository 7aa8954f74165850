// Stand-in for the B4A PreferenceActivity library's PreferenceCategoryWrapper (written from this app's
// callers): a titled category of list, check box and ringtone items, described here and built into
// Android's preferences by PreferenceActivityStandIn.
package anywheresoftware.b4a.objects.preferenceactivity;

import java.io.Serializable;
import java.util.ArrayList;

import android.media.RingtoneManager;

import anywheresoftware.b4a.objects.collections.List;

public class PreferenceCategoryWrapper implements Serializable {
	public static final int RT_NOTIFICATION = RingtoneManager.TYPE_NOTIFICATION;

	/** One item of the category, as the app described it. */
	static class Item implements Serializable {
		static final int LIST = 0, CHECKBOX = 1, RINGTONE = 2;
		int kind;
		String key, title, summary, summaryOff, dependency;
		Object defaultValue;
		String[] entries;
		int ringtoneType;
	}

	String title;
	final ArrayList<Item> items = new ArrayList<Item>();

	public void Initialize(String title) {
		this.title = title;
		items.clear();
	}

	public void AddList(String key, String title, String summary, String defaultValue, String dependency, List entries) {
		Item item = add(Item.LIST, key, title, summary, defaultValue, dependency);
		item.entries = new String[entries.getSize()];
		for (int i = 0; i < item.entries.length; i++)
			item.entries[i] = String.valueOf(entries.Get(i));
	}

	public void AddCheckBox(String key, String title, String summaryOn, String summaryOff, boolean defaultValue, String dependency) {
		Item item = add(Item.CHECKBOX, key, title, summaryOn, defaultValue, dependency);
		item.summaryOff = summaryOff;
	}

	public void AddRingtone(String key, String title, String summary, String defaultValue, String dependency, int ringtoneType) {
		Item item = add(Item.RINGTONE, key, title, summary, defaultValue, dependency);
		item.ringtoneType = ringtoneType;
	}

	private Item add(int kind, String key, String title, String summary, Object defaultValue, String dependency) {
		Item item = new Item();
		item.kind = kind;
		item.key = key;
		item.title = title;
		item.summary = summary;
		item.defaultValue = defaultValue;
		item.dependency = dependency;
		items.add(item);
		return item;
	}
}
