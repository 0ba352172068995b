// Replacement for the B4A runtime's SQL library, on android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String name, boolean createIfNecessary) {
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, name).toString(), null,
                createIfNecessary ? SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
    }

    public boolean IsInitialized() { return db != null; }

    public Cursor ExecQuery2(String query, String[] args) { return db.rawQuery(query, args); }

    public void ExecNonQuery2(String statement, List args) {
        db.execSQL(statement, args.getObject().toArray());
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public void setPosition(int row) {
            if (!getObject().moveToPosition(row)) throw new IndexOutOfBoundsException("No row at position " + row);
        }

        public String GetString(String column) { return getObject().getString(getObject().getColumnIndexOrThrow(column)); }

        public void Close() { getObject().close(); }
    }
}
