package unnamed;

/**
 * Reads a byte array bit by bit, most significant bit first. Used for packed headers such as the
 * ADTS frame header and AV1 sequence headers.
 */
public final class ByteBuffer2 {
    public final byte[] data;
    public final int byteLimit;
    public int byteOffset;
    public int bitOffset;

    public ByteBuffer2(int limit, byte[] data) {
        this.data = data;
        this.byteLimit = limit;
    }

    /** Moves to bit {@code position}, counted from the start of the array. */
    public void setPosition(int position) {
        byteOffset = position / 8;
        bitOffset = position - byteOffset * 8;
        checkOffset();
    }

    public boolean readBit() {
        boolean bit = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        skipBit();
        return bit;
    }

    /** Reads up to 32 bits as an int. */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    public void skipBit() {
        if (++bitOffset == 8) {
            bitOffset = 0;
            byteOffset++;
        }
        checkOffset();
    }

    public void skipBits(int count) {
        int bytes = count / 8;
        byteOffset += bytes;
        bitOffset += count - bytes * 8;
        if (bitOffset > 7) {
            byteOffset++;
            bitOffset -= 8;
        }
        checkOffset();
    }

    private void checkOffset() {
        if (byteOffset > byteLimit || (byteOffset == byteLimit && bitOffset != 0)) {
            throw new IllegalStateException("Read past the end: " + byteOffset + "/" + byteLimit);
        }
    }
}
