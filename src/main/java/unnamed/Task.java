package unnamed;

/**
 * Work that completes a future through the callback it is given; returns a tag describing itself
 * for debugging, or null.
 */
public interface Task {
    Object attachCompleter(ResultCallback2 callback) throws Exception;
}
