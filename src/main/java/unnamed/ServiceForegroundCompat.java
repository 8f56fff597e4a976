/*
 * Starts a service in the foreground through the three-argument Service.startForeground, which
 * also passes a foreground service type.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;

public abstract class ServiceForegroundCompat {
    public static void startForegroundCompat(Service service, int notificationId, Notification notification, int foregroundServiceType) {
        service.startForeground(notificationId, notification, foregroundServiceType);
    }
}
