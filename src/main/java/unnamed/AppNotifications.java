package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/** Access to the app's notifications (b is the platform NotificationManager). */
public final class AppNotifications {
    public final Context a;
    public final NotificationManager b;

    public AppNotifications(Context context) {
        this.a = context;
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
