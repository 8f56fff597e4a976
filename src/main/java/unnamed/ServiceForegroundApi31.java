package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

/** Starts a service in the foreground on API 31+, where the start may be refused. */
public final class ServiceForegroundApi31 {
    private ServiceForegroundApi31() {
    }

    public static void startForeground(Service service, int id, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(id, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            Log.w("SystemFgService", "Unable to start foreground service", e);
        } catch (SecurityException e) {
            Log.w("SystemFgService", "Unable to start foreground service", e);
        }
    }
}
