// Stand-in for the support library's LocalBroadcastManager: one registry per process; a broadcast
// reaches each receiver whose filter matches, on the main thread.
package android.support.v4.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class i {
    private static i instance;
    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<BroadcastReceiver, IntentFilter>();

    private i(Context context) {
        appContext = context;
    }

    public static synchronized i a(Context context) {
        if (instance == null) {
            instance = new i(context.getApplicationContext());
        }
        return instance;
    }

    public final synchronized void a(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    public final synchronized void a(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    public final synchronized void a(final Intent intent) {
        for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            if (entry.getValue().match(appContext.getContentResolver(), intent, false, "LocalBroadcast") >= 0) {
                final BroadcastReceiver receiver = entry.getKey();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onReceive(appContext, intent);
                    }
                });
            }
        }
    }
}
