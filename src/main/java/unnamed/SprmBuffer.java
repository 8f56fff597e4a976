package unnamed;

/** A paragraph's property bytes: a style index, then sprms from offset on. */
public final class SprmBuffer {
    public final byte[] bytes;
    public final int offset;

    public SprmBuffer(byte[] bytes, int offset) {
        this.bytes = bytes;
        this.offset = offset;
    }
}
