// Stand-in for the push client's intent service base: a registration intent hands its id to a(String),
// a message intent goes to a(Context, Intent).
package a.a.a.a;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class a_2 extends IntentService {
    protected a_2(String senderId) {
        super("GCMIntentService-" + senderId);
    }

    protected abstract void a(Context context, Intent intent);

    protected abstract void a(String registrationId);

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (GCMRegistrar.REGISTRATION.equals(intent.getAction())) {
            a(intent.getStringExtra("registration_id"));
        } else if (GCMRegistrar.RECEIVE.equals(intent.getAction())) {
            a(this, intent);
        }
    }
}
