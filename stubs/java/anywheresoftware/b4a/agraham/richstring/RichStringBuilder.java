// Stand-in for the RichString library (written from this app's callers): text styled between pairs of
// markers (the markers are removed), on Android's spans.
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

public class RichStringBuilder {
	public static class RichString extends AbsObjectWrapper<SpannableStringBuilder> {
		public void Initialize(CharSequence text) {
			setObject(new SpannableStringBuilder(text));
		}

		/** Applies a copy of span to the text between each pair of markers and drops the markers. */
		RichString apply(String marker, Object span) {
			SpannableStringBuilder s = getObject();
			int i = 0;
			while (true) {
				int start = s.toString().indexOf(marker, i);
				if (start < 0)
					break;
				s.delete(start, start + marker.length());
				int end = s.toString().indexOf(marker, start);
				if (end < 0)
					break;
				s.delete(end, end + marker.length());
				s.setSpan(copy(span), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				i = end;
			}
			return this;
		}

		static Object copy(Object span) {
			if (span instanceof StyleSpan)
				return new StyleSpan(((StyleSpan) span).getStyle());
			if (span instanceof RelativeSizeSpan)
				return new RelativeSizeSpan(((RelativeSizeSpan) span).getSizeChange());
			return new ForegroundColorSpan(((ForegroundColorSpan) span).getForegroundColor());
		}

		public RichString Style2(int style, String marker) {
			return apply(marker, new StyleSpan(style));
		}

		public RichString RelativeSize2(float proportion, String marker) {
			return apply(marker, new RelativeSizeSpan(proportion));
		}

		public RichString Color2(int color, String marker) {
			return apply(marker, new ForegroundColorSpan(color));
		}
	}
}
