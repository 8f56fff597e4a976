package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Posts and cancels notifications for one context. manager is the compat wrapper (it knows
 * whether the user allows notifications); notificationManager is the platform service.
 */
public final class NotificationHelper {
    public final NotificationManagerCompat manager;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.manager = NotificationManagerCompat.from(context);
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Posts without a tag; the caller checks the POST_NOTIFICATIONS permission first. */
    @SuppressWarnings("MissingPermission")
    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
