// Stand-in for the MoPub ad library (written from this app's callers): an ad service, so a plain
// stand-in that lets the code run. The banner is a light grey placeholder view saying "Ad";
// interstitials show nothing.
package mopublibfull;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Gives the banner a fixed grey text view that never changes, because eventName and adUnitId are
 * ignored, loading does nothing and no ad events are ever raised.
 */
public class MoPubLibFull extends AbsObjectWrapper<View> {
	public void InitializeMopub_Banner(BA ba, String eventName, String adUnitId) {
		TextView banner = new TextView(ba.getContext());
		banner.setText("Ad");
		banner.setTextSize(10);
		banner.setTextColor(0xFF808080);
		banner.setGravity(Gravity.CENTER);
		banner.setBackgroundColor(0xFFE0E0E0);
		setObject(banner);
	}

	public void LoadMopub_Banner() {
	}

	public void InitializeMopub_Interstitial(BA ba, String eventName, String adUnitId) {
	}

	public void PreloadMopub_Interstitial() {
	}

	public void ShowMopub_Interstitial() {
	}
}
