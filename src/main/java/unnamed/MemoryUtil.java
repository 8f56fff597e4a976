package unnamed;

/** Limits on array sizes read from documents. */
public abstract class MemoryUtil {
    /** Refuses a count above max (or negative) before an array of that size is allocated. */
    public static void verifyWithinMaxArraySize(long count, int max) {
        if (count < 0 || count > max) {
            throw new IllegalStateException("Tried to allocate an array of length " + count + ", but the maximum length is " + max);
        }
    }
}
