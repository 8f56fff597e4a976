package unnamed;

import androidx.collection.ArrayMap;

import java.util.HashSet;

/** Registered capture callbacks and, for each, the executor to call it on; kept in step. */
public final class CallbackSet {
    public final Object callbacks = new HashSet<CaptureCallbackEntry>();
    public final Object executors = new ArrayMap<CaptureCallbackEntry, java.util.concurrent.Executor>();
}
