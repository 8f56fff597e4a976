package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Marks the process-wide setup that shared components rely on as done, once per process. */
public final class ComponentInitializer {
    private static final AtomicBoolean initialized = new AtomicBoolean();

    private ComponentInitializer() {
    }

    /** Returns true on the first call and false on every later one. */
    public static boolean initialize() {
        return initialized.compareAndSet(false, true);
    }
}
