package tw.com.zalvoza.themassesmarket.b;

import com.google.android.gcm.GCMRegistrar;

// Asks the push service to register the app; the id arrives later in GCMIntentService
final class GcmTask implements Runnable {
    @Override
    public final void run() {
        try {
            // The sender id GCMIntentService gives its base class
            GCMRegistrar.register(UpdateThread.application, "YOUR_GCM_SENDER_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        UpdateThread.processState(UpdateState.GainKey);
    }
}
