/*
 * Turns a set of pending suppliers into a set of their results on the first get, using
 * double-checked locking on the volatile resolved field. Later calls skip the lock and return an
 * unmodifiable view of the same set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetSupplier implements Supplier3 {
    /**
     * Must be filled before the first get, which iterates it; it is cleared once the results are
     * built.
     */
    public volatile Set<Supplier3> pending;
    public volatile Set<Object> resolved;

    // Resolves the pending suppliers once, on first access.
    @Override
    public final Object get() {
        if (resolved == null) {
            synchronized (this) {
                if (resolved == null) {
                    // The results are gathered in a local set and published only after every
                    // supplier has returned. If one throws, resolved stays null and pending stays
                    // intact, so the next get retries.
                    Set<Object> set = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    synchronized (this) {
                        for (Supplier3 s : pending) {
                            // Equal results collapse into one element. A supplier returning null
                            // throws NullPointerException, since the map behind the set rejects
                            // null keys.
                            set.add(s.get());
                        }
                        resolved = set;
                        pending = null;
                    }
                }
            }
        }
        return Collections.unmodifiableSet(resolved);
    }
}
