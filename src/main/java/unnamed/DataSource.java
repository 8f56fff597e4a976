package unnamed;

/** A source of bytes read in order, such as a file or a network stream. */
public interface DataSource {
    /** Reads up to {@code length} bytes; returns -1 at the end of the data. */
    int read(byte[] buffer, int offset, int length);
}
