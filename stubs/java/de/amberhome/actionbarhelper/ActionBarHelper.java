// Stand-in for the ActionBarHelper library (written from this app's callers): the activity's action
// bar home button shown as up, with its own indicator drawable.
package de.amberhome.actionbarhelper;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ActionBarHelper extends AbsObjectWrapper<ActionBar> {
	public void Initialize(BA ba) {
		setObject(ba.activity.getActionBar());
	}

	public void setShowHomeAsUp(boolean show) {
		getObject().setDisplayHomeAsUpEnabled(show);
	}

	public void SetHomeAsUpIndicator(BA ba, Drawable indicator) {
		getObject().setHomeAsUpIndicator(indicator);
	}
}
