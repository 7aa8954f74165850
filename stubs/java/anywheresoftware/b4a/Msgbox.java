// Stand-in for the B4A runtime's Msgbox (written from this app's callers): modal dialogs. The dialog
// is shown for real and the main queue's messages are dispatched until it is dismissed, so the
// calling sub gets the answer as a return value.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	static AlertDialog visible;

	/** Shows the dialog and waits, dispatching messages, until it is dismissed. */
	public static void showAndWait(AlertDialog dialog) {
		visible = dialog;
		final boolean[] done = new boolean[1];
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				done[0] = true;
			}
		});
		dialog.show();
		try {
			while (!done[0] && dispatchNext()) {
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (visible == dialog)
				visible = null;
		}
	}

	/** Waits for this thread's next message and runs it; false when the queue is quitting. */
	public static boolean dispatchNext() throws Exception {
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		Message m = (Message) next.invoke(Looper.myQueue());
		if (m == null)
			return false;
		m.getTarget().dispatchMessage(m);
		return true;
	}

	/** Closes an open message box, as when its activity pauses. */
	public static void dismiss(boolean onlyDialogs) {
		if (visible != null) {
			isDismissing = true;
			visible.dismiss();
		}
	}
}
