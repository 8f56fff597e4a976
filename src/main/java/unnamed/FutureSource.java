package unnamed;

import java.util.concurrent.Executor;

/**
 * Either a factory that creates a product (create), or the completer side of a future (set,
 * setException, addListener). Each side has defaults meaning "not supported here": a factory
 * accepts no result, and a completer creates nothing.
 */
public interface FutureSource {
    default Object create() {
        throw new UnsupportedOperationException("This source is a completer, not a factory");
    }

    /** Completes the future with value; false if it was already complete or this is no completer. */
    default boolean set(Object value) {
        return false;
    }

    /** Fails the future; false if it was already complete or this is no completer. */
    default boolean setException(Throwable error) {
        return false;
    }

    /** Runs listener on executor once the future completes; a factory runs it at once. */
    default void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }
}
