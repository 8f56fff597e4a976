package unnamed;

import androidx.core.app.NotificationManagerCompat;

/** Notification checks shared by the reminder code. */
public abstract class NotificationsSupport {
    /** False when the user has turned off notifications for the whole app. */
    public static boolean areEnabled(NotificationManagerCompat manager) {
        return manager.areNotificationsEnabled();
    }
}
