package unnamed;

import java.util.concurrent.Callable;

/** Runs a block while holding the data store's lock, so writers do not interleave. */
public interface StoreLocker {
    <T> T withLock(Callable<T> block) throws Exception;
}
