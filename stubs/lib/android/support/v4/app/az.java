// Stand-in for the support library's NotificationCompat.Builder; hands on to Notification.Builder.
// a() gives the notification the application's icon and cancels it when it is tapped.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class az {
    private final Context context;
    private final Notification.Builder builder;

    public az(Context context) {
        this.context = context;
        builder = new Notification.Builder(context);
    }

    public final az a() {
        builder.setSmallIcon(context.getApplicationInfo().icon).setAutoCancel(true);
        return this;
    }

    public final az a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public final az b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public final az a(ay style) {
        builder.setStyle(style.style);
        return this;
    }

    public final az a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public final Notification b() {
        return builder.build();
    }
}
