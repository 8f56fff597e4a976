/*
 * Promotes a WorkManager SystemForegroundService to the foreground with the given notification
 * when run, picking the call by SDK level.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStartRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int startId;
    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundStartRunnable(SystemForegroundService service, int startId, Notification notification, int foregroundServiceType) {
        this.service = service;
        this.startId = startId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= 31) {
            ServiceForegroundApi31.startForeground(this.service, this.startId, this.notification, this.foregroundServiceType);
        } else if (Build.VERSION.SDK_INT >= 29) {
            ServiceForegroundCompat.startForegroundCompat(service, startId, notification, foregroundServiceType);
        } else {
            this.service.startForeground(this.startId, this.notification);
        }
    }
}
