/*
 * Exposes the message_data table through a ContentProvider with two URI shapes: the whole table
 * (code 1) and a single row by catId (code 2). Each operation matches the URI, opens the database
 * through MessageDbHelper and runs the SQL. Writes then notify observers of that URI, and queries
 * register their cursor so those notifications reach it. Unknown URIs throw
 * IllegalArgumentException.
 */
package tw.com.zalvoza.themassesmarket.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class ShowMarketContentProvider extends ContentProvider {
    /**
     * The authority root only; callers append message_data, and optionally a row id, to reach the
     * matched shapes.
     */
    public static final Uri contentUri;

    private static final UriMatcher uriMatcher;

    private MessageDbHelper dbHelper;

    static {
        contentUri = Uri.parse("content://tw.com.zalvoza.themassesmarket.db");
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("tw.com.zalvoza.themassesmarket.db", "message_data", 1);
        // The # wildcard matches only numeric segments, so getLastPathSegment in code 2 branches
        // is digits, and message_data/42 gives catId=42.
        uriMatcher.addURI("tw.com.zalvoza.themassesmarket.db", "message_data/#", 2);
    }

    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {
        int matchId = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int delCount = 0;

        switch (matchId) {
            case 2:
                String catId = uri.getLastPathSegment();
                // With no extra clause, only the catId row is matched. Otherwise the caller's
                // clause is ANDed inside parentheses so its ORs cannot widen the match:
                // message_data/7 with isHot=1 gives catId=7 AND (isHot=1).
                if (TextUtils.isEmpty(where)) {
                    delCount = db.delete("message_data", "catId=" + catId, null);
                } else {
                    delCount = db.delete("message_data", "catId=" + catId + " AND (" + where + ")", selectionArgs);
                }
                break;
            case 1:
                // On the table URI, a null where clause deletes all rows.
                delCount = db.delete("message_data", where, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Observers are notified even when no row was removed.
        getContext().getContentResolver().notifyChange(uri, null);
        return delCount;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for either URI shape.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
        Uri returnUri = null;
        switch (uriType) {
            case 1:
                // SQLiteDatabase.insert returns -1 on failure, so the returned Uri would then end
                // in /-1.
                long id = sqlDB.insert("message_data", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                returnUri = Uri.parse(new StringBuilder(String.valueOf(uri.toString())).append("/").append(id).toString());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return returnUri;
    }

    @Override
    public boolean onCreate() {
        // The database is not opened here; the first getWritableDatabase call opens it or creates
        // it.
        dbHelper = new MessageDbHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case 1:
                queryBuilder.setTables("message_data");
                break;
            case 2:
                queryBuilder.setTables("message_data");
                // appendWhere is combined with the caller's selection using AND, so a row URI can
                // never return another catId.
                queryBuilder.appendWhere("catId=" + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // The writable database also serves reads. There is no grouping or having clause, and
        // sortOrder passes straight through.
        Cursor cursor = queryBuilder.query(dbHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to this URI, so notifyChange from the write methods lets its observers
        // refresh.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int updateCount = 0;
        String catId;
        switch (uriType) {
            case 1:
                updateCount = db.update("message_data", values, where, selectionArgs);
                break;
            case 2:
                catId = uri.getLastPathSegment();
                // Uses the same catId and parenthesized AND rule as delete; the numeric # match
                // keeps catId to digits.
                if (TextUtils.isEmpty(where)) {
                    updateCount = db.update("message_data", values, "catId=" + catId, null);
                } else {
                    updateCount = db.update("message_data", values, "catId=" + catId + " AND (" + where + ")", selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Observers are notified even when no row was changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;
    }
}
