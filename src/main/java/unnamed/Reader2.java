package unnamed;

/**
 * Reads one BIFF record body (continuation bodies already appended) as little-endian values.
 * Reading past the end throws.
 */
public final class Reader2 {
    public final int sid;
    public final byte[] data;
    public int position;

    public Reader2(int sid, byte[] data) {
        this.sid = sid;
        this.data = data;
    }

    public int remaining() {
        return data.length - position;
    }

    private void need(int count) {
        if (position + count > data.length) {
            throw new IllegalStateException("Not enough data (" + remaining() + ") to read requested (" + count + ") bytes in record 0x" + Integer.toHexString(sid));
        }
    }

    public byte readByte() {
        need(1);
        return data[position++];
    }

    public int readUByte() {
        return readByte() & 0xFF;
    }

    public short readShort() {
        need(2);
        short value = ByteWriter.readShort(position, data);
        position += 2;
        return value;
    }

    public int readUShort() {
        return readShort() & 0xFFFF;
    }

    /** A 16-bit element count. */
    public int readCount() {
        return readUShort();
    }

    public int readInt() {
        need(4);
        int value = ByteWriter.readInt(position, data);
        position += 4;
        return value;
    }

    public double readDouble() {
        need(8);
        long bits = ByteWriter.readLong(position, data);
        position += 8;
        return Double.longBitsToDouble(bits);
    }

    public byte[] readRemainder() {
        byte[] rest = java.util.Arrays.copyOfRange(data, position, data.length);
        position = data.length;
        return rest;
    }

    /**
     * A BIFF8 string of charCount characters: an options byte (bit 0 = 16-bit chars, bit 3 = rich
     * text runs, bit 2 = extended data) then the characters.
     */
    public String readUnicodeString(int charCount) {
        int options = readUByte();
        int runs = (options & 0x08) != 0 ? readUShort() : 0;
        int extended = (options & 0x04) != 0 ? readInt() : 0;
        StringBuilder text = new StringBuilder(Math.min(charCount, 32768));
        boolean wide = (options & 0x01) != 0;
        for (int i = 0; i < charCount && remaining() > 0; i++) {
            text.append(wide ? (char) readShort() : (char) readUByte());
        }
        position = Math.min(data.length, position + runs * 4 + Math.max(0, extended));
        return text.toString();
    }
}
