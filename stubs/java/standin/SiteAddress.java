// Stand-in plumbing: the one setting that points the hosts named in the app's URLs (the TV schedule
// site and the image search service, which can't be reached from here) at the stand-in server
// (standin.ScheduleSite) on a loopback address. Read by the stand-in HTTP client and image loaders.
package standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URI;
import java.net.URLConnection;

import anywheresoftware.b4a.BA;

/**
 * Maps urls on the two listed hosts to the host:port in site.address or SITE_ADDRESS, keeping the
 * raw path and query, and loads bitmaps through that mapping; with no setting, no host or any
 * parse failure the url passes unchanged.
 */
public class SiteAddress {
	/** System property, or environment variable SITE_ADDRESS, holding host:port of the stand-in. */
	public static final String PROPERTY = "site.address";
	static final String[] HOSTS = {"tv.burrp.com", "ajax.googleapis.com"};

	public static String get() {
		String a = System.getProperty(PROPERTY);
		if (a == null || a.isEmpty())
			a = System.getenv("SITE_ADDRESS");
		return a == null || a.isEmpty() ? null : a;
	}

	/** The url itself, or with the setting made, the same path and query at the stand-in. */
	public static String rewrite(String url) {
		String address = get();
		if (address == null || url == null)
			return url;
		try {
			URI u = new URI(url.trim().replace(" ", "%20"));
			if (u.getHost() == null)
				return url;
			for (String h : HOSTS) {
				if (h.equalsIgnoreCase(u.getHost())) {
					String path = u.getRawPath() == null || u.getRawPath().isEmpty() ? "/" : u.getRawPath();
					return "http://" + address + path + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
				}
			}
		} catch (Exception e) {
			return url;
		}
		return url;
	}

	/** The image at the url (through rewrite), decoded with the options, or null when it can't be had. */
	public static Bitmap loadBitmap(String url, BitmapFactory.Options options) {
		try {
			URLConnection c = new java.net.URL(rewrite(url)).openConnection();
			c.setConnectTimeout(20000);
			c.setReadTimeout(20000);
			InputStream in = c.getInputStream();
			try {
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			BA.LogInfo("Image not loaded: " + url + " " + e);
			return null;
		}
	}
}
