package unnamed;

import java.util.function.Supplier;

/**
 * The local store of events waiting for upload. Work that reads and writes it runs inside
 * runGuarded, one section at a time, so no two sections interleave their changes.
 */
public interface GuardedStore {
    <T> T runGuarded(Supplier<T> section);

    /** Drops the events kept past their retention time; returns how many were removed. */
    int cleanUp();
}
