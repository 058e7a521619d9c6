// Stand-in for the support library's LocalBroadcastManager under its plain name: the same registry
// as android.support.v4.a.i.
package android.support.v4.content;

import android.content.Context;
import android.support.v4.a.i;

public final class LocalBroadcastManager {
    public static i getInstance(Context context) {
        return i.a(context);
    }
}
