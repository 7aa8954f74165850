// Stand-in for the Picasso wrapper library's Picasso (written from this app's callers): the entry
// point that makes a request for an image url (see RequestCreator); no Picasso library underneath.
package uk.co.martinpearman.b4a.squareup.picasso;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import anywheresoftware.b4a.BA;

/**
 * Initialize only starts one shared pool of three daemon threads, once; requests use it, so it
 * must run before any load.
 */
public class Picasso {
	/** The loader threads, shared by every Picasso. */
	static ExecutorService loader;

	public void Initialize(BA ba) {
		synchronized (Picasso.class) {
			if (loader == null) {
				loader = Executors.newFixedThreadPool(3, new ThreadFactory() {
					public Thread newThread(Runnable r) {
						Thread t = new Thread(r, "picasso-images");
						t.setDaemon(true);
						return t;
					}
				});
			}
		}
	}

	public RequestCreator LoadUrl(String url) {
		return new RequestCreator(url);
	}
}
