package unnamed;

/** A media buffer with flags: 4 end of stream, 1 key frame, Integer.MIN_VALUE decode only. */
public class Buffer {
    public int flags;

    public final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }

    /** Empties the buffer for reuse. */
    public void clear() {
        flags = 0;
    }
}
