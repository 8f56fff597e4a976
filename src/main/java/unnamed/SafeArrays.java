package unnamed;

/** Bounded array copies for record payloads. */
public abstract class SafeArrays {
    /** length bytes from data at offset; a length past maxLength or the data's end is refused. */
    public static byte[] cloneRange(int offset, int length, int maxLength, byte[] data) {
        if (length < 0 || length > maxLength) {
            throw new IllegalStateException("Record length " + length + " is over the limit of " + maxLength);
        }
        if (offset < 0 || offset + length > data.length) {
            throw new IllegalStateException("Record data ends before its declared length");
        }
        return java.util.Arrays.copyOfRange(data, offset, offset + length);
    }
}
