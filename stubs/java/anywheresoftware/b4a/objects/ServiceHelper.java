// Stand-in for the B4A runtime's ServiceHelper (written from this app's callers): the helper each
// service module keeps.
package anywheresoftware.b4a.objects;

import android.app.Service;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}
}
