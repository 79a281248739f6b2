// Stand-in for B4A's SQL library object (anywheresoftware.b4a.sql.SQL) over android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String Dir, String FileName, boolean CreateIfNecessary) {
		db = SQLiteDatabase.openDatabase(new java.io.File(Dir, FileName).toString(), null,
				CreateIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
	}

	public void ExecNonQuery(String Statement) {
		db.execSQL(Statement);
	}

	public void ExecNonQuery2(String Statement, anywheresoftware.b4a.objects.collections.List Args) {
		db.execSQL(Statement, Args.getObject().toArray());
	}

	public String ExecQuerySingleResult(String Query) {
		return ExecQuerySingleResult2(Query, null);
	}

	// moveToFirst steps the statement, so an UPDATE given here runs too; no row gives null
	public String ExecQuerySingleResult2(String Query, String[] Args) {
		Cursor c = db.rawQuery(Query, Args);
		try {
			if (!c.moveToFirst() || c.getColumnCount() == 0)
				return null;
			return c.getString(0);
		} finally {
			c.close();
		}
	}
}
