package unnamed;

/**
 * A component of the measurement runtime. initialize() runs onInitialize once; getters call
 * ensureInitialized() so they never read state that was not set up.
 */
public abstract class BaseWrapper {
    public final BaseContext base;
    private boolean initialized;

    protected BaseWrapper(BaseContext base) {
        this.base = base;
    }

    /** Sets up the component; returns whether it registered itself for later work. */
    public boolean onInitialize() {
        return false;
    }

    /** Whether the component takes part (true unless it is a disabled feature). */
    public boolean isEnabled() {
        return true;
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        initialized = true;
    }

    public final void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
