/*
 * An SQLite helper for a database at schema version 1, with one table that stores messages keyed
 * by catId.
 */
package tw.com.zalvoza.themassesmarket.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MessageDbHelper extends SQLiteOpenHelper {

    public MessageDbHelper(Context context) {
        super(context, "messge_db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqlitedatabase) {
        // catId INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted without catId gets
        // the next free id.
        sqlitedatabase.execSQL("CREATE TABLE message_data (catId INTEGER PRIMARY KEY,sno TEXT,message TEXT,date TEXT,isHot INTEGER);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j) {
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS message_data;");
        sqlitedatabase.execSQL("CREATE TABLE message_data (catId INTEGER PRIMARY KEY,sno TEXT,message TEXT,date TEXT,isHot INTEGER);");
    }
}
