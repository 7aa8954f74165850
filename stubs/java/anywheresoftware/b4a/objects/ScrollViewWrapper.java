// Stand-in for the B4A runtime's ScrollViewWrapper (written from this app's callers): a vertical
// ScrollView holding one panel of the given height.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	private int innerHeight;

	public void Initialize(BA ba, int innerHeight) {
		this.innerHeight = innerHeight;
		Initialize(ba, "");
	}

	@Override
	protected View createView(Context context) {
		ScrollView s = new ScrollView(context);
		BALayout panel = new BALayout(context);
		s.addView(panel, new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, innerHeight));
		return s;
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((BALayout) getObject().getChildAt(0));
		return p;
	}

	public void setScrollPosition(int position) {
		getObject().scrollTo(0, position);
	}

	public void FullScroll(boolean bottom) {
		getObject().fullScroll(bottom ? View.FOCUS_DOWN : View.FOCUS_UP);
	}
}
