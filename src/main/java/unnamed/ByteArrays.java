package unnamed;

/**
 * Guarded allocation of record buffers. A length above the record's own limit (or above maxSize
 * when that override is set) is refused, so a corrupt length field cannot exhaust memory.
 */
public abstract class ByteArrays {
    /** When positive, replaces every per-call limit; the preview sets 8 MiB. */
    public static int maxSize = -1;

    public static byte[] allocate(long length, int maxLength) {
        int limit = maxSize > 0 ? maxSize : maxLength;
        if (length < 0) {
            throw new IllegalArgumentException("Negative record length " + length);
        }
        if (length > limit) {
            throw new IllegalStateException("Tried to allocate an array of length " + length
                    + ", but the maximum length for this record type is " + limit);
        }
        return new byte[(int) length];
    }
}
