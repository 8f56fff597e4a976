package unnamed;

/**
 * Closes a capture node's reader once its surface has terminated: kind 0 the primary reader,
 * 1 the postview reader (none is kept, so nothing is closed), 2 the secondary reader.
 */
public final class ReaderCloser implements Runnable {
    public final SafeReaderProxy reader;
    public final int kind;

    public ReaderCloser(SafeReaderProxy reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (reader != null) {
            reader.close();
        }
    }
}
