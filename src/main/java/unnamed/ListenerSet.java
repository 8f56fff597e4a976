package unnamed;

import android.util.ArrayMap;

import java.util.HashSet;

/** Registered callbacks and the executor each one is called on. */
public final class ListenerSet {
    public final Object callbacks = new HashSet<>();
    public final Object executors = new ArrayMap<>();
}
