// Stand-in for the B4A RandomAccessFile library (written from this app's callers): writes an object at
// a position of a file and reads it back. Own format: a tag per value; the app's types are stored by
// class name with their public fields; arrays, strings, numbers, booleans, List, Map and null.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class RandomAccessFile {
	private java.io.RandomAccessFile file;

	public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
	}

	public void Close() throws IOException {
		file.close();
	}

	public void WriteObject(Object object, boolean compress, long position) throws Exception {
		// The compress argument is ignored here and the bytes are written uncompressed, unlike
		// B4A's RandomAccessFile, which compresses them when compress is true.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		write(new DataOutputStream(bytes), object);
		file.seek(position);
		file.writeInt(bytes.size());
		file.write(bytes.toByteArray());
	}

	public Object ReadObject(long position) throws Exception {
		file.seek(position);
		byte[] bytes = new byte[file.readInt()];
		file.readFully(bytes);
		return read(new DataInputStream(new ByteArrayInputStream(bytes)));
	}

	static void write(DataOutputStream out, Object o) throws Exception {
		if (o == null)
			out.writeByte('N');
		else if (o instanceof String) {
			out.writeByte('S');
			out.writeUTF((String) o);
		} else if (o instanceof Integer) {
			out.writeByte('I');
			out.writeInt((Integer) o);
		} else if (o instanceof Long) {
			out.writeByte('J');
			out.writeLong((Long) o);
		} else if (o instanceof Float) {
			out.writeByte('F');
			out.writeFloat((Float) o);
		} else if (o instanceof Double) {
			out.writeByte('D');
			out.writeDouble((Double) o);
		} else if (o instanceof Boolean) {
			out.writeByte('Z');
			out.writeBoolean((Boolean) o);
		} else if (o.getClass().isArray()) {
			out.writeByte('[');
			out.writeUTF(o.getClass().getComponentType().getName());
			int n = Array.getLength(o);
			out.writeInt(n);
			for (int i = 0; i < n; i++)
				write(out, Array.get(o, i));
		} else if (o instanceof List) {
			List l = (List) o;
			out.writeByte('L');
			out.writeInt(l.IsInitialized() ? l.getSize() : -1);
			for (int i = 0; l.IsInitialized() && i < l.getSize(); i++)
				write(out, l.Get(i));
		} else if (o instanceof Map) {
			Map m = (Map) o;
			out.writeByte('M');
			out.writeInt(m.IsInitialized() ? m.getSize() : -1);
			for (int i = 0; m.IsInitialized() && i < m.getSize(); i++) {
				write(out, m.GetKeyAt(i));
				write(out, m.GetValueAt(i));
			}
		} else {
			out.writeByte('T');
			out.writeUTF(o.getClass().getName());
			ArrayList<Field> fields = fields(o.getClass());
			out.writeInt(fields.size());
			for (Field f : fields) {
				out.writeUTF(f.getName());
				write(out, f.get(o));
			}
		}
	}

	static ArrayList<Field> fields(Class<?> c) {
		ArrayList<Field> l = new ArrayList<Field>();
		for (Field f : c.getFields())
			if (!Modifier.isStatic(f.getModifiers()))
				l.add(f);
		return l;
	}

	static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
		case "int": return int.class;
		case "long": return long.class;
		case "float": return float.class;
		case "double": return double.class;
		case "boolean": return boolean.class;
		default: return Class.forName(name, true, RandomAccessFile.class.getClassLoader());
		}
	}

	static Object read(DataInputStream in) throws Exception {
		switch (in.readByte()) {
		case 'N': return null;
		case 'S': return in.readUTF();
		case 'I': return in.readInt();
		case 'J': return in.readLong();
		case 'F': return in.readFloat();
		case 'D': return in.readDouble();
		case 'Z': return in.readBoolean();
		case '[': {
			Class<?> c = type(in.readUTF());
			int n = in.readInt();
			Object a = Array.newInstance(c, n);
			for (int i = 0; i < n; i++)
				Array.set(a, i, read(in));
			return a;
		}
		case 'L': {
			List l = new List();
			int n = in.readInt();
			if (n >= 0)
				l.Initialize();
			for (int i = 0; i < n; i++)
				l.Add(read(in));
			return l;
		}
		case 'M': {
			Map m = new Map();
			int n = in.readInt();
			if (n >= 0)
				m.Initialize();
			for (int i = 0; i < n; i++)
				m.Put(read(in), read(in));
			return m;
		}
		default: {
			Class<?> c = type(in.readUTF());
			Object o = c.getConstructor().newInstance();
			int n = in.readInt();
			for (int i = 0; i < n; i++) {
				String name = in.readUTF();
				c.getField(name).set(o, read(in));
			}
			return o;
		}
		}
	}
}
