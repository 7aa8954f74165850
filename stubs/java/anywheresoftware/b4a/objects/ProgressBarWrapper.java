// Stand-in for the B4A runtime's ProgressBarWrapper (written from this app's callers): a horizontal
// progress bar from 0 to 100, or an indeterminate spinner.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	@Override
	protected View createView(Context context) {
		ProgressBar p = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		p.setMax(100);
		return p;
	}

	public void setProgress(int progress) {
		getObject().setProgress(progress);
	}

	public void setIndeterminate(boolean value) {
		getObject().setIndeterminate(value);
	}
}
