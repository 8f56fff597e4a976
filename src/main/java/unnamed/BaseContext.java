package unnamed;

import android.content.Context;

/**
 * The in-app measurement runtime: its context, loggers, worker thread, config, and the data
 * collection setting (an explicit default, else the manifest flag). Components check that
 * what they use was initialised.
 */
public final class BaseContext {
    public final Context context;
    public final MeasurementLog log = new MeasurementLog();
    public final ClientLogger logger = new ClientLogger("FA");
    public final WorkerThread worker;
    public final Config config = new Config();
    public Boolean defaultDataCollection;
    public Boolean manifestDataCollection;

    public BaseContext(Context context, WorkerThread worker) {
        this.context = context;
        this.worker = worker;
    }

    /** An explicit default wins; otherwise the manifest setting, which defaults to enabled. */
    public boolean isDataCollectionEnabled() {
        if (defaultDataCollection != null) {
            return defaultDataCollection;
        }
        return manifestDataCollection == null || manifestDataCollection;
    }

    /** Measurement config: whether a flag is on (for an app id, or globally when null). */
    public static final class Config {
        public boolean isEnabled(String appId, Flag flag) {
            return flag != null && flag.get();
        }
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkInitialized(MeasurementLog component) {
        check(component);
    }

    public static void checkInitialized(LogSink component) {
        check(component);
        if (!component.isInitialized()) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    public static void checkInitialized(WorkerThread component) {
        check(component);
    }

    public static void ensureInitialized(ClientLogger component) {
        checkInitialized(component);
    }
}
