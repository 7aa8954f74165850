// Stand-in for an analytics service (the B4A analytics tracker): a plain stand-in that lets the code
// run; it only logs what would be tracked.
package anywheresoftware.b4a.objects;

import android.util.Log;

import anywheresoftware.b4a.BA;

public class AnalyticsTracker {
	public void Start(BA ba) {
	}

	public void Stop(BA ba) {
	}

	public void TrackEvent(BA ba, String category, String action, String label, long value) {
		Log.i("Analytics", category + "/" + action + "/" + label);
	}

	public void Dispatch(BA ba) {
	}
}
