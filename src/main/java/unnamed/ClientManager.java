package unnamed;

import android.content.Context;

/**
 * Process-wide supervisor of the Play services client connections. One instance per process,
 * holding the application context the service bindings are made from.
 */
public final class ClientManager {
    private static final Object LOCK = new Object();
    private static ClientManager instance;

    public final Context appContext;

    private ClientManager(Context appContext) {
        this.appContext = appContext;
    }

    /** The shared manager, created on first use from the context's application context. */
    public static ClientManager getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                Context app = context.getApplicationContext();
                instance = new ClientManager(app != null ? app : context);
            }
            return instance;
        }
    }
}
