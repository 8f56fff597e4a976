package unnamed;

import java.io.IOException;

/**
 * Receives values. A listener event is delivered to each registered listener through
 * {@link #invoke}, which by default passes the listener to {@link #accept}.
 */
public interface Sink {
    void accept(Object value);

    /** Delivers to one listener. */
    default void invoke(Object listener) {
        accept(listener);
    }

    /** Pushes buffered data on; values are delivered at once by default. */
    default void flush() throws IOException {
    }
}
