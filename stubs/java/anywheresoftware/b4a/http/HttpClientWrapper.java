// Stand-in for the B4A HTTP library's HttpClientWrapper (written from this app's callers): real HTTP
// on a background thread, raising <event>_ResponseSuccess(response, taskId) or
// <event>_ResponseError(response, reason, statusCode, taskId) on the main thread. The hosts of the
// app's URLs go to the stand-in site when its setting is made (standin.SiteAddress).
package anywheresoftware.b4a.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import standin.SiteAddress;

public class HttpClientWrapper {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void Execute(final BA ba, final HttpUriRequestWrapper request, final int taskId) {
		final String event = eventName;
		new Thread() {
			public void run() {
				HttpResponeWrapper response = new HttpResponeWrapper();
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(SiteAddress.rewrite(request.url)).openConnection();
					c.setConnectTimeout(request.timeout);
					c.setReadTimeout(request.timeout);
					for (java.util.Map.Entry<String, String> h : request.headers.entrySet())
						c.setRequestProperty(h.getKey(), h.getValue());
					response.connection = c;
					int status = c.getResponseCode();
					if (status >= 200 && status < 300)
						ba.raiseEventFromDifferentThread(response, event + "_responsesuccess", response, taskId);
					else
						ba.raiseEventFromDifferentThread(response, event + "_responseerror", response, c.getResponseMessage(), status, taskId);
				} catch (IOException e) {
					ba.raiseEventFromDifferentThread(response, event + "_responseerror", response, e.toString(), -1, taskId);
				}
			}
		}.start();
	}

	/** A GET request with its headers and timeout. */
	public static class HttpUriRequestWrapper {
		String url;
		int timeout = 30000;
		final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();

		public void InitializeGet(String url) {
			this.url = url;
		}

		public void SetHeader(String name, String value) {
			headers.put(name, value);
		}

		public void setTimeout(int timeout) {
			this.timeout = timeout;
		}
	}

	/** A response whose body is still to be read. */
	public static class HttpResponeWrapper {
		HttpURLConnection connection;

		/** Copies the body into output on a background thread, then raises <event>_StreamFinish(success, taskId). */
		public void GetAsynchronously(final BA ba, String eventName, final OutputStream output, final boolean closeOutput, final int taskId) {
			final String event = eventName.toLowerCase(BA.cul) + "_streamfinish";
			new Thread() {
				public void run() {
					boolean success = true;
					try {
						InputStream in = connection.getInputStream();
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) > 0)
							output.write(buf, 0, n);
						in.close();
					} catch (IOException e) {
						success = false;
					} finally {
						connection.disconnect();
						try {
							if (closeOutput)
								output.close();
						} catch (IOException e) {
							success = false;
						}
					}
					ba.raiseEventFromDifferentThread(null, event, success, taskId);
				}
			}.start();
		}
	}
}
