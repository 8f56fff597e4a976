package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The callbacks registered with a capture controller, guarded by lock. */
public final class CallbackRegistry {
    public final Object lock = new Object();
    public final List captureCallbacks = new ArrayList();
    public final List sessionCallbacks = new ArrayList();
    public final List errorCallbacks = new ArrayList();
    public final List stateCallbacks = new ArrayList();
    public int pendingCount;
}
