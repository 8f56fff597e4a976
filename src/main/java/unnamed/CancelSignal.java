package unnamed;

import java.io.Closeable;

/**
 * Set once to stop a running import; the worker checks it between files, and the cancel closes
 * the file being read (source) so that a read in progress ends.
 */
public final class CancelSignal {
    public volatile boolean cancelled;
    public volatile Closeable source;
}
