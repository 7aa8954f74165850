// Stand-in for the B4A StringUtils library (written from this app's callers): text height for a
// label's width, URL encoding, and reading a CSV file.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class StringUtils {
	/** The height that text needs in the label, at the label's width (less its padding). */
	public int MeasureMultilineTextHeight(TextView textView, CharSequence text) {
		int width = textView.getLayoutParams() != null && textView.getLayoutParams().width > 0
				? textView.getLayoutParams().width : textView.getWidth();
		width = Math.max(1, width - textView.getPaddingLeft() - textView.getPaddingRight());
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), width)
				.setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
				.setIncludePad(textView.getIncludeFontPadding()).build();
		return layout.getHeight();
	}

	public String EncodeUrl(String url, String charset) throws Exception {
		return URLEncoder.encode(url, charset);
	}

	/** Each line of the file as a String[] of its fields (quotes group a field). */
	public List LoadCSV(String dir, String fileName, char separator) throws Exception {
		List result = new List();
		result.Initialize();
		BufferedReader r = new BufferedReader(new InputStreamReader(File.OpenInputStream(dir, fileName), "UTF-8"));
		try {
			String line;
			while ((line = r.readLine()) != null) {
				ArrayList<String> fields = new ArrayList<String>();
				StringBuilder sb = new StringBuilder();
				boolean quoted = false;
				for (int i = 0; i < line.length(); i++) {
					char c = line.charAt(i);
					// Each quote just flips the quoted state and is dropped, unlike standard CSV:
					// a doubled quote adds no quote character, and a line break inside quotes
					// still ends the row.
					if (c == '"')
						quoted = !quoted;
					else if (c == separator && !quoted) {
						fields.add(sb.toString());
						sb.setLength(0);
					} else
						sb.append(c);
				}
				fields.add(sb.toString());
				result.Add(fields.toArray(new String[0]));
			}
		} finally {
			r.close();
		}
		return result;
	}
}
