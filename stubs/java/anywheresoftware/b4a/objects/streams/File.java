// Stand-in for the B4A runtime's File (written from this app's callers): files in the app's assets
// (read only), files, cache and external dirs, with text, map and list helpers.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	/** The name that stands for the assets folder. */
	public static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirInternalCache() {
		return BA.applicationContext.getCacheDir().toString();
	}

	public static String getDirDefaultExternal() {
		return BA.applicationContext.getExternalFilesDir(null).toString();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().toString();
	}

	public static boolean Exists(String dir, String fileName) throws Exception {
		if (ASSETS.equals(dir))
			return Arrays.asList(BA.applicationContext.getAssets().list("")).contains(fileName);
		return new java.io.File(dir, fileName).exists();
	}

	public static InputStream OpenInputStream(String dir, String fileName) throws Exception {
		if (ASSETS.equals(dir))
			return BA.applicationContext.getAssets().open(fileName);
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws FileNotFoundException {
		OutputStreamWrapper o = new OutputStreamWrapper();
		o.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return o;
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static long Size(String dir, String fileName) throws Exception {
		if (ASSETS.equals(dir))
			return readBytes(OpenInputStream(dir, fileName)).length;
		return new java.io.File(dir, fileName).length();
	}

	public static long LastModified(String dir, String fileName) {
		return new java.io.File(dir, fileName).lastModified();
	}

	public static List ListFiles(String dir) throws Exception {
		List l = new List();
		l.Initialize();
		String[] names = ASSETS.equals(dir) ? BA.applicationContext.getAssets().list("") : new java.io.File(dir).list();
		if (names == null)
			throw new FileNotFoundException(dir);
		for (String n : names)
			l.Add(n);
		return l;
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws Exception {
		InputStream in = OpenInputStream(dirSource, fileSource);
		OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget));
		try {
			out.write(readBytes(in));
		} finally {
			out.close();
		}
	}

	static byte[] readBytes(InputStream in) throws Exception {
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				b.write(buf, 0, n);
			return b.toByteArray();
		} finally {
			in.close();
		}
	}

	public static String ReadString(String dir, String fileName) throws Exception {
		return new String(readBytes(OpenInputStream(dir, fileName)), "UTF-8");
	}

	public static void WriteString(String dir, String fileName, String text) throws Exception {
		Writer w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)), "UTF-8");
		try {
			w.write(text);
		} finally {
			w.close();
		}
	}

	/** One line per item. */
	public static void WriteList(String dir, String fileName, List list) throws Exception {
		StringBuilder sb = new StringBuilder();
		// Each item is escaped before it is written, so a backslash, CR or LF inside an item stays
		// on its one line and ReadList unescapes it back. B4A's File instead writes items as they
		// are: an item holding a line break becomes two lines, and a backslash is read back
		// unchanged.
		for (int i = 0; i < list.getSize(); i++)
			sb.append(escape(String.valueOf(list.Get(i)))).append('\n');
		WriteString(dir, fileName, sb.toString());
	}

	public static List ReadList(String dir, String fileName) throws Exception {
		List l = new List();
		l.Initialize();
		BufferedReader r = new BufferedReader(new InputStreamReader(OpenInputStream(dir, fileName), "UTF-8"));
		try {
			String line;
			while ((line = r.readLine()) != null)
				l.Add(unescape(line));
		} finally {
			r.close();
		}
		return l;
	}

	/** One key=value line per entry (keys hold no '='), in the map's order; every value comes back as a string. */
	public static void WriteMap(String dir, String fileName, Map map) throws Exception {
		StringBuilder sb = new StringBuilder();
		// This writes plain key=value lines in the map's order, and ReadMap splits each line at
		// its first '='. B4A's File instead writes and reads the java.util.Properties format, so a
		// file made by one is not read the same way by the other.
		for (int i = 0; i < map.getSize(); i++)
			sb.append(escape(String.valueOf(map.GetKeyAt(i)))).append('=')
					.append(escape(String.valueOf(map.GetValueAt(i)))).append('\n');
		WriteString(dir, fileName, sb.toString());
	}

	public static Map ReadMap(String dir, String fileName) throws Exception {
		Map m = new Map();
		m.Initialize();
		List lines = ReadList(dir, fileName);
		for (int i = 0; i < lines.getSize(); i++) {
			String line = (String) lines.Get(i);
			int eq = line.indexOf('=');
			if (eq < 0)
				continue;
			m.Put(line.substring(0, eq), line.substring(eq + 1));
		}
		return m;
	}

	static String escape(String s) {
		return s.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
	}

	static String unescape(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				char n = s.charAt(++i);
				sb.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n);
			} else
				sb.append(c);
		}
		return sb.toString();
	}

	/** An output stream, as File.OpenOutput gives it. */
	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws Exception {
			getObject().close();
		}
	}
}
