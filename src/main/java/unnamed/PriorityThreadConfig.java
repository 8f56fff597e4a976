package unnamed;

import android.os.StrictMode;

/** How a worker thread runs: its Linux priority and, when set, its StrictMode thread policy. */
public final class PriorityThreadConfig {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityThreadConfig(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
