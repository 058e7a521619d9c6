/*
 * Runs as the notification step of the chain. It finds the sno of the newest stored message, asks
 * AppInfoClient for the records after it, and inserts each record as an unread row. It then
 * reloads every stored message into MarketData through CheckingTask.loadMessages and moves on to
 * GainAPPList. Rows inserted before a failure stay stored.
 */
package tw.com.zalvoza.themassesmarket.b;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

import tw.com.zalvoza.themassesmarket.service.MarketData;
import tw.com.zalvoza.themassesmarket.webservice.AppInfoClient;

// Stores the messages newer than the last one stored, as unread, then reloads them all
final class NotificationTask implements Runnable {
    @Override
    public final void run() {
        ContentResolver resolver = UpdateThread.application.getContentResolver();
        try {
            // "0" is sent when the table is empty.
            String lastSno = "0";
            // With catId descending, the first row holds the last stored sno.
            Cursor cursor = resolver.query(CheckingTask.messageUri, new String[]{"sno"}, null, null, "catId DESC");
            if (cursor.moveToFirst()) {
                lastSno = cursor.getString(0);
            }
            cursor.close();
            // The answer is a JSON object, and its "d" array holds the records.
            JSONArray records = new JSONObject(new AppInfoClient().queryMsgRecord("YOUR_APP_ID", lastSno)).getJSONArray("d");
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("sno", record.getString("Sn"));
                values.put("message", record.getString("Msg"));
                values.put("date", record.getString("Msgtime"));
                // Every fetched record starts as unread, so it counts toward the notification
                // badge.
                values.put("isHot", 1);
                resolver.insert(CheckingTask.messageUri, values);
            }
        } catch (Exception e) {
        }
        // This sits outside the try, so MarketData is reloaded even when the fetch failed, and
        // then it holds only the rows already stored.
        MarketData.setMessages(CheckingTask.loadMessages(resolver));
        UpdateThread.processState(UpdateState.GainAPPList);
    }
}
