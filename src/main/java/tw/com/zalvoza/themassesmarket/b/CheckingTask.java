/*
 * Runs as the first data step of the update chain. It reads the messages kept in the content
 * provider into MarketData, then hands over to GainGCM. NotificationTask reuses loadMessages to
 * reload the list after it inserts new rows, so both steps fill MarketData with maps of the same
 * shape.
 */
package tw.com.zalvoza.themassesmarket.b;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tw.com.zalvoza.themassesmarket.db.ShowMarketContentProvider;
import tw.com.zalvoza.themassesmarket.service.MarketData;

// Loads the messages stored by earlier runs, then goes on to push registration
final class CheckingTask implements Runnable {
    /**
     * This is the message_data table of the provider. NotificationTask also queries and inserts
     * through this Uri.
     */
    static final Uri messageUri = Uri.parse(ShowMarketContentProvider.contentUri + "/message_data");
    private final Application application;

    CheckingTask(Application app) {
        application = app;
    }

    @Override
    public final void run() {
        MarketData.setMessages(loadMessages(application.getContentResolver()));
        UpdateThread.processState(UpdateState.GainGCM);
    }

    // Newest first, as the notification list shows them
    static List<HashMap<String, Object>> loadMessages(ContentResolver resolver) {
        List<HashMap<String, Object>> messages = new ArrayList<HashMap<String, Object>>();
        // The projection order sets the column indexes read below: sno 0, message 1, date 2, isHot
        // 3.
        Cursor cursor = resolver.query(messageUri, new String[]{"sno", "message", "date", "isHot"}, null, null, "catId DESC");
        while (cursor.moveToNext()) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("sno", cursor.getString(0));
            // The column names message and date are stored under the keys Msg and Msgtime, the
            // keys MarketData documents for readers.
            item.put("Msg", cursor.getString(1));
            item.put("Msgtime", cursor.getString(2));
            // isHot is kept as an Integer, so readers compare it with 1 or 0, not a string.
            item.put("isHot", cursor.getInt(3));
            messages.add(item);
        }
        cursor.close();
        return messages;
    }
}
