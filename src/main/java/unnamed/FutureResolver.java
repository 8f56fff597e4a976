package unnamed;

/** Starts work whose result is delivered through a completer; returns a label for the work. */
public interface FutureResolver {
    Object fetchWithTimestamp(ResultCallback2 completer);
}
