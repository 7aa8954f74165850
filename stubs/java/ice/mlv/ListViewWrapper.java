// Stand-in for the MLV library's ListViewWrapper (written from this app's callers): a ListView of
// single-line and two-lines-and-bitmap items, each row a copy of its layout's template views (which
// the app moves, resizes and styles), raising <event>_ItemClick(position, value).
package ice.mlv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Items share the two layout objects built in innerInitialize. The adapter builds a row from its
 * layout's template only when no recycled view is given, so later template changes reach only rows
 * built after them. A click stores the position as the selection, redraws the rows and raises the
 * event with the item's value.
 */
public class ListViewWrapper extends ViewWrapper<ListView> {
	/** A row layout: template views inside a panel; views removed from it are left out of the rows. */
	public static class SingleLineLayout {
		public LabelWrapper Label = new LabelWrapper();
		public Drawable SelectedBackground;
		int ItemHeight;
		final BALayout template;

		SingleLineLayout(BA ba, int itemHeight, int labelLeft, int labelTop, int labelHeight) {
			template = new BALayout(ba.getContext());
			ItemHeight = itemHeight;
			Label.Initialize(ba, "");
			Label.getObject().setSingleLine(true);
			Label.getObject().setEllipsize(TextUtils.TruncateAt.END);
			Label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			Label.setTextSize(18);
			template.addView(Label.getObject(), new BALayout.LayoutParams(labelLeft, labelTop,
					Common.PerXToCurrent(100, ba) - labelLeft, labelHeight));
		}

		/** A row: a copy of each template view still in the template, at its place. */
		View newRow(Context context) {
			BALayout row = new BALayout(context);
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ItemHeight));
			for (int i = 0; i < template.getChildCount(); i++) {
				View t = template.getChildAt(i);
				View v;
				if (t instanceof TextView) {
					TextView tt = (TextView) t, tv = new TextView(context);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tt.getTextSize());
					tv.setTextColor(tt.getTextColors());
					tv.setGravity(tt.getGravity());
					tv.setTypeface(tt.getTypeface());
					tv.setSingleLine(true);
					tv.setEllipsize(tt.getEllipsize());
					v = tv;
				} else {
					ImageView iv = new ImageView(context);
					iv.setScaleType(((ImageView) t).getScaleType());
					v = iv;
				}
				BALayout.LayoutParams lp = (BALayout.LayoutParams) t.getLayoutParams();
				row.addView(v, new BALayout.LayoutParams(lp.left, lp.top, lp.width, lp.height));
			}
			return row;
		}

		/** Puts the item's texts and bitmap in the row's copies of the templates. */
		void fill(ViewGroup row, Item item) {
			for (int i = 0; i < template.getChildCount(); i++) {
				View t = template.getChildAt(i), v = row.getChildAt(i);
				if (t == Label.getObject())
					((TextView) v).setText(item.text1);
				else if (v instanceof TextView)
					((TextView) v).setText(item.text2);
				else
					((ImageView) v).setImageBitmap(item.bitmap);
			}
		}
	}

	public static class TwoLinesAndBitmapLayout extends SingleLineLayout {
		public LabelWrapper SecondLabel = new LabelWrapper();
		public ImageViewWrapper ImageView = new ImageViewWrapper();

		TwoLinesAndBitmapLayout(BA ba) {
			super(ba, Common.DipToCurrent(60), Common.DipToCurrent(60), Common.DipToCurrent(5), Common.DipToCurrent(30));
			SecondLabel.Initialize(ba, "");
			SecondLabel.getObject().setSingleLine(true);
			SecondLabel.getObject().setEllipsize(TextUtils.TruncateAt.END);
			SecondLabel.setGravity(Gravity.TOP | Gravity.LEFT);
			SecondLabel.setTextSize(14);
			template.addView(SecondLabel.getObject(), new BALayout.LayoutParams(Common.DipToCurrent(60), Common.DipToCurrent(35),
					Common.PerXToCurrent(100, ba) - Common.DipToCurrent(60), Common.DipToCurrent(20)));
			ImageView.Initialize(ba, "");
			ImageView.setGravity(Gravity.FILL);
			template.addView(ImageView.getObject(), new BALayout.LayoutParams(Common.DipToCurrent(5), Common.DipToCurrent(5),
					Common.DipToCurrent(50), Common.DipToCurrent(50)));
		}

		public int getItemHeight() {
			return ItemHeight;
		}

		public void setItemHeight(int height) {
			ItemHeight = height;
		}
	}

	static class Item {
		SingleLineLayout layout;
		String text1, text2;
		Bitmap bitmap;
		Object value;
	}

	private SingleLineLayout singleLine;
	private TwoLinesAndBitmapLayout twoLines;
	private final ArrayList<Item> items = new ArrayList<Item>();
	private int selection = -1;

	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position).value;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return items.get(position).layout == singleLine ? 0 : 1;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Item item = items.get(position);
			View row = convertView != null ? convertView : item.layout.newRow(parent.getContext());
			item.layout.fill((ViewGroup) row, item);
			row.setBackground(position == selection ? item.layout.SelectedBackground : null);
			return row;
		}
	};

	@Override
	protected View createView(Context context) {
		return new ListView(context);
	}

	@Override
	protected void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		// a new list starts empty
		items.clear();
		singleLine = new SingleLineLayout(ba, Common.DipToCurrent(50), Common.DipToCurrent(5), 0, Common.DipToCurrent(50));
		twoLines = new TwoLinesAndBitmapLayout(ba);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SetSelection(position);
				ba.raiseEvent(parent, eventName + "_itemclick", position, items.get(position).value);
			}
		});
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return twoLines;
	}

	/** Shows the items with the layouts as they are set now. */
	public void SetData() {
		getObject().setAdapter(adapter);
	}

	public void AddSingleLine2(String text, Object value) {
		add(singleLine, text, "", null, value);
	}

	public void AddTwoLinesAndBitmap2(String text1, String text2, Bitmap bitmap, Object value) {
		add(twoLines, text1, text2, bitmap, value);
	}

	private void add(SingleLineLayout layout, String text1, String text2, Bitmap bitmap, Object value) {
		Item item = new Item();
		item.layout = layout;
		item.text1 = text1;
		item.text2 = text2;
		item.bitmap = bitmap;
		item.value = value;
		items.add(item);
		adapter.notifyDataSetChanged();
	}

	/** The selected item (drawn on its layout's SelectedBackground), or -1. */
	public int GetSelection() {
		return selection;
	}

	public void SetSelection(int position) {
		selection = position;
		adapter.notifyDataSetChanged();
	}

	public void setDivider(Drawable divider) {
		getObject().setDivider(divider);
	}

	public void setDividerHeight(int height) {
		getObject().setDividerHeight(height);
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}
}
