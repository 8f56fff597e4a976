package unnamed;

/** A level's number text (Xst): a 16-bit length followed by UTF-16LE characters. */
public final class LevelText {
    public char[] chars = new char[0];

    /** Reads the text at offset and returns the bytes it took. */
    public int read(int offset, byte[] data) {
        int length = ByteWriter.readUnsignedShort(offset, data);
        chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) ByteWriter.readShort(offset + 2 + i * 2, data);
        }
        return 2 + length * 2;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LevelText && java.util.Arrays.equals(chars, ((LevelText) o).chars);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(chars);
    }

    @Override
    public String toString() {
        return new String(chars);
    }
}
