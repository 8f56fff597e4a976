package unnamed;

/** A source of bytes read in order. */
public interface ReadableSource {
    /** Reads up to {@code length} bytes into {@code target}; -1 at the end. */
    int read(byte[] target, int offset, int length);
}
