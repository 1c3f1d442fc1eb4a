// Stand-in for the B4A runtime: SQL library over android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String file, boolean create) {
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, file).getPath(), null,
				create ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
	}

	private static String[] args(List l) {
		if (l == null) return null;
		String[] a = new String[l.getSize()];
		for (int i = 0; i < a.length; i++) a[i] = String.valueOf(l.Get(i));
		return a;
	}

	public CursorWrapper ExecQuery(String q) {
		return ExecQuery2(q, null);
	}

	public CursorWrapper ExecQuery2(String q, List args) {
		CursorWrapper c = new CursorWrapper();
		c.setObject(db.rawQuery(q, args(args)));
		return c;
	}

	public String ExecQuerySingleResult(String q) {
		try (Cursor c = db.rawQuery(q, null)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	public void ExecNonQuery(String q) {
		db.execSQL(q);
	}

	public void ExecNonQuery2(String q, List args) {
		db.execSQL(q, args.getObject().toArray());
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public void setPosition(int p) {
			getObject().moveToPosition(p);
		}

		private int col(String name) {
			return getObject().getColumnIndexOrThrow(name);
		}

		public String GetString(String c) {
			return getObject().getString(col(c));
		}

		public long GetLong(String c) {
			return getObject().getLong(col(c));
		}

		public double GetDouble(String c) {
			return getObject().getDouble(col(c));
		}

		public void Close() {
			getObject().close();
		}
	}
}
