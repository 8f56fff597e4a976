package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/** Access to the app's notifications (notificationManager is the platform NotificationManager). */
public final class AppNotifications {
    public final Context context;
    public final NotificationManager notificationManager;

    public AppNotifications(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
