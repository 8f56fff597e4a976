package unnamed;

/**
 * Input of an extractor: a read position plus a separate peek position ahead of it. Peeked bytes
 * stay buffered until they are read or skipped.
 */
public interface ExtractorInput {
    /** Length of the whole input, or -1 if unknown. */
    long getLength();

    long getPosition();

    /** Reads up to {@code length} bytes, returning -1 at the end of input. */
    int read(byte[] target, int offset, int length);

    /** Peeks up to {@code length} bytes; returns false if the input ended and that is allowed. */
    boolean peekOptionally(byte[] target, int offset, int length, boolean allowEndOfInput);

    /** Peeks exactly {@code length} bytes into {@code target}. */
    void pushBack(byte[] target, int offset, int length);

    /** Peeks exactly {@code length} bytes; fails at the end of input. */
    default void peekFully(byte[] target, int offset, int length) {
        pushBack(target, offset, length);
    }

    void resetPeekPosition();

    /** Moves the peek position on by {@code length} bytes. */
    void setRetryPosition(int length);

    /**
     * Moves the peek position on by {@code length} bytes; returns false if the input ended and
     * that is allowed.
     */
    boolean skipFullyOrEnd(int length, boolean allowEndOfInput);
}
