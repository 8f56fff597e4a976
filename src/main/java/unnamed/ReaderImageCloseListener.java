package unnamed;

/**
 * Told when an image handed out by a reader wrapper is closed (kind 1): the wrapper's count of
 * outstanding images drops, and a wrapper waiting to close closes with the last one.
 */
public final class ReaderImageCloseListener {
    public final int kind;
    public final ImageReaderWrapper owner;

    public ReaderImageCloseListener(int kind, ImageReaderWrapper owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onImageClose(CloseableImage image) {
        synchronized (owner.lock) {
            owner.acquiredCount--;
            if (owner.closing && owner.acquiredCount == 0) {
                owner.close();
            }
        }
    }
}
