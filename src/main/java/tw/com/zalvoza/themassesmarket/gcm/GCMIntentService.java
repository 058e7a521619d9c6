/*
 * Handles GCM callbacks for the app: onMessage turns each incoming message into a system
 * notification and sends a local broadcast, while onRegistered reports the registration id to the
 * web service through AppInfoClient.setAppToken. The last id read from GCM.txt in the app
 * directory is cached in the static regId. onRegistered calls loadRegId before comparing so that
 * this cache reflects the file. saveRegId writes the file again only after the service answers
 * "true".
 */
package tw.com.zalvoza.themassesmarket.gcm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RemoteViews;

import com.google.android.gcm.GCMBaseIntentService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.zalvoza.themassesmarket.AppActivity;
import tw.com.zalvoza.themassesmarket.R;
import tw.com.zalvoza.themassesmarket.b.AppDirectory;
import tw.com.zalvoza.themassesmarket.b.UpdateTarget;
import tw.com.zalvoza.themassesmarket.b.UpdateThread;
import tw.com.zalvoza.themassesmarket.common.UserInfo;
import tw.com.zalvoza.themassesmarket.webservice.AppInfoClient;

public class GCMIntentService extends GCMBaseIntentService {
    /**
     * Reassigned on every message before use, so nothing relies on an earlier value.
     */
    private static NotificationManager notificationManager;
    static int pendingCount;
    /**
     * Holds the last id read from GCM.txt; a failed read leaves it at its previous value instead
     * of clearing it.
     */
    static String regId = "";

    /**
     * Reads the whole of GCM.txt in 1024-byte chunks, decodes it with the platform default
     * charset, stores it in regId and returns it; a missing file or read error returns regId
     * unchanged.
     */
    private static String loadRegId(File file) {
        try {
            File files = new File(file, "GCM.txt");
            FileInputStream input = new FileInputStream(files);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int byteCount = input.read(buffer);
                if (byteCount != -1) {
                    output.write(buffer, 0, byteCount);
                } else {
                    output.close();
                    input.close();
                    regId = output.toString();
                    return regId;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return regId;
        } catch (IOException e2) {
            return regId;
        }
    }

    /**
     * Takes the full file path, unlike loadRegId which takes the directory, and overwrites the
     * file; write errors are swallowed, so callers cannot tell whether the id was stored.
     */
    public static void saveRegId(File file, String text) {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            output.write(text.getBytes());
            output.flush();
            try {
                output.close();
            } catch (Exception e) {
            }
        } catch (IOException e2) {
            try {
                output.close();
            } catch (Exception e3) {
            }
        } catch (Throwable th) {
            try {
                output.close();
            } catch (Exception e4) {
            }
            throw th;
        }
    }

    public GCMIntentService() {
        // The GCM library base class receives the sender id here.
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected final void onMessage(Context context, Intent intent) {
        UpdateThread.dispatchTarget(UpdateTarget.Update2);
        if (AppActivity.class.getName().equalsIgnoreCase(((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getClassName())) {
        }
        String mes = intent.getStringExtra("message");
        Intent myintent = new Intent(context, AppActivity.class);
        // SINGLE_TOP reuses an AppActivity already at the top of the stack instead of stacking a
        // new one.
        myintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        myintent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // API level 18 and above uses NotificationCompat with expandable big text.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(mes);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent,
            // refreshing its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myintent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setAutoCancel(true)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setStyle(style)
                    .setContentText(mes)
                    .setContentIntent(pendingIntent)
                    .build();
            // Fixed id 1 means each new message replaces the previous notification instead of
            // adding another.
            notificationManager.notify(1, notification);
        } else {
            // Older releases get a custom layout showing the message with date and time
            Date curDate = new Date(System.currentTimeMillis());
            String strDate = new SimpleDateFormat("yyyy/MM/dd").format(curDate);
            // "hh" is a 12-hour clock with no AM/PM marker, so 14:05 shows as "02:05".
            String strTime = new SimpleDateFormat("hh:mm").format(curDate);
            Notification noti = new Notification(R.drawable.ic_launcher, mes, System.currentTimeMillis());
            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification);
            contentView.setImageViewResource(R.id.imageView2, R.drawable.ic_launcher);
            contentView.setTextViewText(R.id.textView1, mes);
            contentView.setTextViewText(R.id.textView2, strDate + "\n" + strTime);
            noti.contentView = contentView;
            noti.contentIntent = PendingIntent.getActivity(context, 0, myintent, PendingIntent.FLAG_UPDATE_CURRENT);
            noti.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(1, noti);
        }
        // Only receivers registered with LocalBroadcastManager for exactly this action string
        // receive it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("tw.com.zalvoza.themassesmarket.AppActivity.BROADCASTRECEIVER"));
    }

    @Override
    protected final void onRegistered(Context context, String regID) {
        AppInfoClient appInfo = new AppInfoClient();
        File appDir = AppDirectory.getAppDirectory();
        // The return value is ignored; the call matters because it refreshes the static regId
        // compared below.
        loadRegId(appDir);
        // A stored id equal to the new one is sent again; otherwise the new id is sent and stored once the service accepts it
        if (regId.equals(regID)) {
            String resultStr = appInfo.setAppToken("YOUR_APP_ID", regId, "YOUR_APP_PASSWORD");
            try {
                JSONObject resultObject = new JSONObject(resultStr);
                String success = resultObject.getString("d");
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            String newResultStr = appInfo.setAppToken("YOUR_APP_ID", regID, "YOUR_APP_PASSWORD");
            JSONObject newResultObject = new JSONObject(newResultStr);
            String newSuccess = newResultObject.getString("d");
            // Only the exact string "true" saves the id, so a later registration with the same id
            // takes the branch above.
            if (newSuccess.equals("true")) {
                File txtFile = new File(appDir, "GCM.txt");
                saveRegId(txtFile, regID);
                return;
            }
            // A "false" answer triggers one more setAppToken call with the token and password from
            // UserInfo; any other value does nothing.
            if (newSuccess.equals("false")) {
                new JSONObject(appInfo.setAppToken("YOUR_APP_ID", UserInfo.getToken(), UserInfo.getPassword()));
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
