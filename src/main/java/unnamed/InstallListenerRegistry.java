package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The install state listeners of in-app updates and the logger of the update receiver. */
public final class InstallListenerRegistry {
    public final LogSink.Channel logger = new LogSink.Channel("AppUpdateListenerRegistry", android.util.Log.INFO);
    public final Set<InstallListener> listeners = new HashSet<>();


    public synchronized void register(InstallListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregister(InstallListener listener) {
        listeners.remove(listener);
    }
}
