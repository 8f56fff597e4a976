package unnamed;

/**
 * Told once every queued item has been processed and no more will come.
 */
public interface CompletionListener {
    void onComplete();
}
