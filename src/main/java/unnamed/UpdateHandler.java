package unnamed;

/**
 * Applies pending updates, posted to it one at a time.
 */
public interface UpdateHandler {
    void apply(PendingUpdate update);
}
