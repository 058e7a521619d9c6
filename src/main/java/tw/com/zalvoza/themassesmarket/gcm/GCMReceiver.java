package tw.com.zalvoza.themassesmarket.gcm;

import a.a.a.a.b;

import android.content.Context;

public class GCMReceiver extends b {
    @Override
    protected final String a(Context context) {
        return "tw.com.zalvoza.themassesmarket.gcm.GCMIntentService";
    }
}
