package unnamed;

import java.util.Arrays;

/**
 * A byte array with a read position and a limit, read as big-endian fields. Extractors fill
 * {@link #data} directly and then parse it from {@link #position} up to {@link #limit}.
 */
public final class ByteArrayBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public ByteArrayBuffer() {
        this.data = new byte[0];
    }

    /** Creates a buffer of the given size whose limit is the whole array. */
    public ByteArrayBuffer(int size) {
        this.data = new byte[size];
        this.limit = size;
    }

    /** Wraps an existing array; only the first {@code limit} bytes are readable. */
    public ByteArrayBuffer(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
    }

    /** Empties the buffer for {@code limit} bytes, growing the array when it is too small. */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        resetWith(limit, data);
    }

    /** Replaces the array and sets the limit, with the position back at 0. */
    public void resetWith(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return Math.max(limit - position, 0);
    }

    public void setLimit(int limit) {
        if (limit < 0 || limit > data.length) {
            throw new IllegalArgumentException("limit " + limit + " outside 0.." + data.length);
        }
        this.limit = limit;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        int value = (data[position] & 0xFF) << 8 | (data[position + 1] & 0xFF);
        position += 2;
        return value;
    }

    public int readUnsignedInt24() {
        int value = (data[position] & 0xFF) << 16 | (data[position + 1] & 0xFF) << 8
                | (data[position + 2] & 0xFF);
        position += 3;
        return value;
    }

    public int readInt() {
        int value = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
        position += 4;
        return value;
    }

    /** Reads an ID3 synchsafe integer: four bytes of which only the low seven bits count. */
    public int readSynchSafeInt() {
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        int b3 = readUnsignedByte();
        int b4 = readUnsignedByte();
        return (b1 << 21) | (b2 << 14) | (b3 << 7) | b4;
    }

    @Override
    public String toString() {
        return "ByteArrayBuffer" + Arrays.toString(Arrays.copyOfRange(data, position, limit));
    }
}
