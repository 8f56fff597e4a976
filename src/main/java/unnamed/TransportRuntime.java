package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Schedules events on registered backends, by backend name, on its executor. */
public final class TransportRuntime {
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    public final Backends backends = new Backends();
    public final Executor executor;

    public TransportRuntime(Executor executor) {
        this.executor = executor;
    }

    /** The backends by name. */
    public static final class Backends {
        private final Map<String, TransportRunner> byName = new ConcurrentHashMap<>();

        public void register(String name, TransportRunner backend) {
            byName.put(name, backend);
        }

        /** The backend of that name, or null when none is registered. */
        public TransportRunner find(String name) {
            return name == null ? null : byName.get(name);
        }
    }
}
