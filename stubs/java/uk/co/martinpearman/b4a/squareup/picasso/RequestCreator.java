// Stand-in for the Picasso wrapper library's request creator (written from this app's callers): one
// image request, loaded with HttpURLConnection on Picasso's threads and decoded with BitmapFactory,
// optionally resized (and centre-cropped), then shown in an ImageView or handed to a DefaultTarget.
package uk.co.martinpearman.b4a.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

import anywheresoftware.b4a.BA;
import standin.SiteAddress;

/**
 * Loads run on Picasso's shared pool; IntoImageView posts the bitmap back to the main thread and
 * shows it only if it is still that view's latest request, while Fetch delivers on the loader
 * thread.
 */
public class RequestCreator {
	/** The request each ImageView waits for, so that only its latest one is shown (main thread only). */
	private static final Map<ImageView, RequestCreator> pending = new WeakHashMap<ImageView, RequestCreator>();
	private final String url;
	private Drawable placeholder;
	private int width, height;
	private boolean centerCrop;

	RequestCreator(String url) {
		this.url = url;
	}

	/** Shown in the ImageView until the image arrives, and kept if it doesn't. */
	public RequestCreator PlaceholderDrawable(Drawable drawable) {
		placeholder = drawable;
		return this;
	}

	public RequestCreator Resize(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}

	/** With Resize: scales the image to cover the size and crops the overflow equally on both sides. */
	public RequestCreator CenterCrop() {
		centerCrop = true;
		return this;
	}

	public void IntoImageView(final ImageView imageView) {
		if (placeholder != null)
			imageView.setImageDrawable(placeholder);
		pending.put(imageView, this);
		Picasso.loader.execute(new Runnable() {
			public void run() {
				final Bitmap b = load();
				BA.handler.post(new Runnable() {
					public void run() {
						if (pending.get(imageView) != RequestCreator.this)
							return;
						pending.remove(imageView);
						if (b != null)
							imageView.setImageBitmap(b);
					}
				});
			}
		});
	}

	/** Loads the image and gives it to the target (a DefaultTarget's object). */
	public void Fetch(Object target) {
		final DefaultTarget.Target t = (DefaultTarget.Target) target;
		Picasso.loader.execute(new Runnable() {
			public void run() {
				t.deliver(load());
			}
		});
	}

	/** The bitmap at the url, resized as asked, or null when it can't be had. */
	private Bitmap load() {
		// Every call downloads again: unlike Picasso, nothing is kept in a memory or disk cache.
		Bitmap b = SiteAddress.loadBitmap(url, null);
		if (b == null || width <= 0 || height <= 0)
			return b;
		if (!centerCrop)
			return Bitmap.createScaledBitmap(b, width, height, true);
		float scale = Math.max((float) width / b.getWidth(), (float) height / b.getHeight());
		int w = Math.min(b.getWidth(), Math.round(width / scale)), h = Math.min(b.getHeight(), Math.round(height / scale));
		Matrix m = new Matrix();
		m.setScale((float) width / w, (float) height / h);
		return Bitmap.createBitmap(b, (b.getWidth() - w) / 2, (b.getHeight() - h) / 2, w, h, m, true);
	}
}
