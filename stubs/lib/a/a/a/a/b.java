// Stand-in for the push client's broadcast receiver: starts the intent service named by a(Context)
// with the push intent it received.
package a.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class b extends BroadcastReceiver {
    protected abstract String a(Context context);

    @Override
    public final void onReceive(Context context, Intent intent) {
        context.startService(new Intent(intent).setClassName(context, a(context)));
    }
}
