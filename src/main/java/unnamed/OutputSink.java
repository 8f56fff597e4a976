package unnamed;

/** Writes serialized bytes into a fixed array; position is the next index to write. */
public final class OutputSink {
    public final byte[] buffer;
    public final int limit;
    public int position;

    public OutputSink(int size, byte[] buffer) {
        this.limit = size;
        this.buffer = buffer;
    }

    public void write(byte b) throws ProtoException {
        if (position >= limit) {
            throw new ProtoException("Out of space: position " + position + ", limit " + limit);
        }
        buffer[position++] = b;
    }

    public void write(byte[] bytes, int offset, int length) throws ProtoException {
        if (limit - position < length) {
            throw new ProtoException("Out of space: position " + position + ", limit " + limit + ", length " + length);
        }
        System.arraycopy(bytes, offset, buffer, position, length);
        position += length;
    }
}
