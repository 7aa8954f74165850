// Stand-in for the B4A StdActionBar library (written from this app's callers): the activity's action
// bar with its subtitle, up indicator and list navigation; raises <event>_ButtonClicked when the
// home/up button is pressed and <event>_ListItemSelected(position, value) when the list's selection
// changes.
package anywheresoftware.b4a.objects;

import android.app.ActionBar;
import android.app.Fragment;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class StdActionBar extends AbsObjectWrapper<ActionBar> {
	public static final int NAVIGATION_MODE_LIST = ActionBar.NAVIGATION_MODE_LIST;
	private BA ba;
	private String eventName;
	private int lastPosition;

	public void Initialize(String eventName, BA ba) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		setObject(ba.activity.getActionBar());
		// The activity hands the home item, which none of its own menu items takes, to its fragments.
		HomeFragment home = new HomeFragment();
		home.bar = this;
		ba.activity.getFragmentManager().beginTransaction().add(home, "StdActionBar").commitNow();
	}

	public void setShowUpIndicator(boolean show) {
		getObject().setDisplayHomeAsUpEnabled(show);
	}

	public CharSequence getSubtitle() {
		return getObject().getSubtitle();
	}

	public void setSubtitle(CharSequence subtitle) {
		getObject().setSubtitle(subtitle);
	}

	public void setNavigationMode(int mode) {
		getObject().setNavigationMode(mode);
	}

	public void SetListItems(List items) {
		final java.util.List<Object> list = items.getObject();
		ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(getObject().getThemedContext(), android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		lastPosition = -1;
		getObject().setListNavigationCallbacks(adapter, new ActionBar.OnNavigationListener() {
			public boolean onNavigationItemSelected(final int position, long id) {
				// the spinner may report the same selection again on a later layout
				if (position == lastPosition)
					return true;
				lastPosition = position;
				// raised after the code that changed the selection has run, as a spinner reports it
				BA.handler.post(new Runnable() {
					public void run() {
						ba.raiseEvent(getObject(), eventName + "_listitemselected", position, list.get(position));
					}
				});
				return true;
			}
		});
	}

	public void setSelectedIndex(int index) {
		getObject().setSelectedNavigationItem(index);
	}

	/** Takes the action bar's home/up item and raises <event>_ButtonClicked. */
	public static class HomeFragment extends Fragment {
		StdActionBar bar;

		public HomeFragment() {
			setHasOptionsMenu(true);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			if (item.getItemId() != android.R.id.home || bar == null)
				return false;
			bar.ba.raiseEvent(bar.getObject(), bar.eventName + "_buttonclicked");
			return true;
		}
	}
}
