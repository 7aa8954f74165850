// Stand-in for the UltimateListView library's UltimateListViewWrapper (written from this app's callers):
// a ListView whose rows are built by a named layout creator sub and filled by a named content filler
// sub, one view type per layout, with images loaded on background threads and the Scrolled event.
package flm.b4a.ultimatelistview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import standin.SiteAddress;

public class UltimateListViewWrapper extends ViewWrapper<ListView> {
	private static final ExecutorService loader = Executors.newFixedThreadPool(3, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ulv-images");
			t.setDaemon(true);
			return t;
		}
	});

	static class Layout {
		String name, creatorSub, fillerSub;
		int height;
		boolean clickable;
	}

	static class Item {
		Layout layout;
		long id;
	}

	private String eventName;
	private final ArrayList<Layout> layouts = new ArrayList<Layout>();
	private final ArrayList<Item> items = new ArrayList<Item>();
	private LruCache<String, Bitmap> cache;
	private boolean qualityForCache = true;
	private String preloadSub = "";
	private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
	/** The row being filled and how many images it has asked for, for the preload callback. */
	private int fillingPosition, imagesInRow;
	/** The url each ImageView waits for, so that a recycled row shows only its latest image. */
	private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();

	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return items.get(position).id;
		}

		@Override
		public int getViewTypeCount() {
			return Math.max(1, layouts.size());
		}

		@Override
		public int getItemViewType(int position) {
			return layouts.indexOf(items.get(position).layout);
		}

		@Override
		public boolean isEnabled(int position) {
			return items.get(position).layout.clickable;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Item item = items.get(position);
			PanelWrapper panel = new PanelWrapper();
			if (convertView == null) {
				BALayout row = new BALayout(parent.getContext());
				row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, item.layout.height));
				panel.setObject(row);
				ba.raiseEvent(getObject(), item.layout.creatorSub.toLowerCase(BA.cul), item.layout.name, panel);
			} else
				panel.setObject((ViewGroup) convertView);
			fillingPosition = position;
			imagesInRow = 0;
			ba.raiseEvent(getObject(), item.layout.fillerSub.toLowerCase(BA.cul), item.id, item.layout.name, panel, position);
			return panel.getObject();
		}
	};

	/**
	 * A new, empty list raising events named eventName_... The memory cache keeps up to cacheSize
	 * images; this app passes 70 for memoryPercent and no cache dir, which the stand-in doesn't use.
	 */
	public void Initialize(BA ba, byte memoryPercent, int cacheSize, String cacheDir, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		layouts.clear();
		items.clear();
		pending.clear();
		cache = new LruCache<String, Bitmap>(cacheSize);
		ListView lv = new ListView(ba.getContext());
		setObject(lv);
		lv.setId(++lastId);
		lv.setAdapter(adapter);
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
				scrollState = state;
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				UltimateListViewWrapper.this.ba.raiseEvent(view, UltimateListViewWrapper.this.eventName + "_scrolled", firstVisibleItem,
						visibleItemCount, totalItemCount, scrollState != SCROLL_STATE_IDLE,
						totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount);
			}
		});
	}

	/** Rows of this layout are height pixels high, built by creatorSub(name, panel) and filled by fillerSub(id, name, panel, position). */
	public void AddLayout(String name, String creatorSub, String fillerSub, int height, boolean clickable) {
		Layout l = new Layout();
		l.name = name;
		l.creatorSub = creatorSub;
		l.fillerSub = fillerSub;
		l.height = height;
		l.clickable = clickable;
		layouts.add(l);
		// The list's recycler sizes itself for the view types when the adapter is set.
		getObject().setAdapter(adapter);
	}

	/** Layout names are matched ignoring case (explorerulv adds "loading" rows of its "Loading" layout). */
	private Layout findLayout(String name) {
		for (Layout l : layouts) {
			if (l.name.equalsIgnoreCase(name))
				return l;
		}
		return null;
	}

	public boolean LayoutExists(String name) {
		return findLayout(name) != null;
	}

	public void AddItem(String layoutName, long id) {
		addItem(layoutName, id);
		adapter.notifyDataSetChanged();
	}

	private void addItem(String layoutName, long id) {
		Layout l = findLayout(layoutName);
		if (l == null)
			throw new RuntimeException("Layout " + layoutName + " not found.");
		Item item = new Item();
		item.layout = l;
		item.id = id;
		items.add(item);
	}

	/** Adds count rows of the layout, with the ids firstId, firstId + 1 ... */
	public void BulkAddItems(int count, String layoutName, long firstId) {
		for (int i = 0; i < count; i++)
			addItem(layoutName, firstId + i);
		adapter.notifyDataSetChanged();
	}

	public void ClearContent(BA ba) {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public void RemoveItemAt(int position) {
		items.remove(position);
		adapter.notifyDataSetChanged();
	}

	/** The position of the first (or with fromEnd, the last) row with this id, or -1. */
	public int GetPositionForID(long id, boolean fromEnd) {
		int found = -1;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).id == id) {
				found = i;
				if (!fromEnd)
					break;
			}
		}
		return found;
	}

	public void setDividerHeight(int height) {
		getObject().setDividerHeight(height);
	}

	/** preloadSub(position, imageIndexInRow) gives the drawable shown while an image loads. The other callbacks aren't used here. */
	public void SetLoadImageCallbacks(String preloadSub, String loadedSub, String errorSub, String cacheSub) {
		this.preloadSub = preloadSub.toLowerCase(BA.cul);
	}

	/** The look of the list; this app asks for style 2, the plain list this stand-in draws. */
	public void SetStyle(BA ba, byte style) {
	}

	/** False keeps loaded images in the lighter RGB_565 format. */
	public void setQualityForCache(boolean quality) {
		qualityForCache = quality;
	}

	public void SetScrollbarStyle(int style) {
		getObject().setScrollBarStyle(style);
	}

	/** The drawable of a pressed row; null for none. */
	public void setPressedDrawable(Drawable drawable) {
		getObject().setSelector(drawable == null ? new ColorDrawable(0) : drawable);
	}

	public void SetPadding(int left, int top, int right, int bottom) {
		getObject().setPadding(left, top, right, bottom);
	}

	/**
	 * Shows the preload drawable, then the image at url (loaded on a background thread and kept in the
	 * memory cache under cacheId) as the ImageView's bitmap, filled or centred by gravity. A failed
	 * load leaves the preload drawable.
	 */
	public void LoadImageAsync(BA ba, Object imageView, final String url, final String cacheId, int gravity) {
		final ImageView iv = (ImageView) imageView;
		iv.setScaleType(gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_INSIDE);
		int imageIndex = imagesInRow++;
		Bitmap cached = cache.get(cacheId);
		if (cached != null) {
			pending.remove(iv);
			iv.setImageBitmap(cached);
			return;
		}
		Object preload = preloadSub.isEmpty() ? null : this.ba.raiseEvent(getObject(), preloadSub, fillingPosition, imageIndex);
		iv.setImageDrawable(preload instanceof Drawable ? (Drawable) preload : null);
		pending.put(iv, url);
		final boolean quality = qualityForCache;
		loader.execute(new Runnable() {
			public void run() {
				final Bitmap b = load(url, quality);
				BA.handler.post(new Runnable() {
					public void run() {
						if (b == null)
							return;
						cache.put(cacheId, b);
						if (url.equals(pending.get(iv))) {
							pending.remove(iv);
							iv.setImageBitmap(b);
						}
					}
				});
			}
		});
	}

	private static Bitmap load(String url, boolean quality) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPreferredConfig = quality ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		return SiteAddress.loadBitmap(url, o);
	}
}
