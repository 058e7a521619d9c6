/*
 * Makes the GCM library's broadcast receiver deliver its intents to GCMIntentService, whose fully
 * qualified name must match this string exactly.
 */
package tw.com.zalvoza.themassesmarket.gcm;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class GCMReceiver extends GCMBroadcastReceiver {
    @Override
    protected final String getGCMIntentServiceClassName(Context context) {
        return "tw.com.zalvoza.themassesmarket.gcm.GCMIntentService";
    }
}
