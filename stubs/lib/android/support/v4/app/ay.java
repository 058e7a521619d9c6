// Stand-in for the support library's NotificationCompat.BigTextStyle; hands on to Notification.BigTextStyle.
package android.support.v4.app;

import android.app.Notification;

public class ay {
    final Notification.BigTextStyle style = new Notification.BigTextStyle();

    public final ay a(CharSequence bigText) {
        style.bigText(bigText);
        return this;
    }
}
