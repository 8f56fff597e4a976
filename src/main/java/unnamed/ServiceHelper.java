package unnamed;

import android.content.ServiceConnection;

/**
 * The measurement runtime's connection to the Play services measurement service (outside the
 * app): pending calls queue until the service is bound; inactivity disconnects.
 */
public final class ServiceHelper {
    public final BaseContext context;
    public final java.util.ArrayDeque<Runnable> pending = new java.util.ArrayDeque<>();
    public MeasurementService service;
    public ServiceConnection connection;

    public ServiceHelper(BaseContext context) {
        this.context = context;
    }

    public void clearPending() {
        pending.clear();
    }

    public boolean hasActiveConnection() {
        return service != null;
    }

    /** Unbinds from the service and forgets it. */
    public void disconnect() {
        if (connection != null) {
            try {
                context.context.unbindService(connection);
            } catch (IllegalArgumentException | IllegalStateException ignored) {
                // already unbound
            }
        }
        connection = null;
        service = null;
    }
}
