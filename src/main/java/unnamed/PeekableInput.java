/*
 * Extends ReadableSource with separate read and peek positions, so bytes can be peeked, pushed
 * back or skipped before they are consumed, and the peek position can be reset or advanced on its
 * own.
 */
package unnamed;

public interface PeekableInput extends ReadableSource {
    void pushBack(byte[] data, int offset, int length);

    void setRetryPosition(int t);

    int skip(int length);

    boolean readOptionally(byte[] target, int offset, int length, boolean allowEndOfInput);
    long getLength();

    long getPosition();

    int read(byte[] target, int offset, int length);


    void resetPeekPosition();
    void advancePeek(int length);

    boolean skipFullyOrEnd(int length, boolean allowEndOfInput);

    void readFully(byte[] target, int offset, int length);

    boolean peekFullyOrEnd(int length, boolean allowEndOfInput);
    boolean peekOptionally(byte[] target, int offset, int length, boolean allowEndOfInput);

    long getPeekPosition();
}
