package unnamed;

/**
 * Per-thread state of the capture pipeline's focus, exposure and white-balance steps, so each
 * pipeline thread keeps its own; cleared when the thread's work is done.
 */
public final class CaptureThreadLocals {
    public static final ThreadLocal<Object> focusState = new ThreadLocal<>();
    public static final ThreadLocal<Object> exposureState = new ThreadLocal<>();
    public static final ThreadLocal<Object> whiteBalanceState = new ThreadLocal<>();

    private CaptureThreadLocals() {
    }
}
