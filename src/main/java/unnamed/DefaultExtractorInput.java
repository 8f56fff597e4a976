package unnamed;

import java.util.Arrays;

/**
 * ExtractorInput over a DataSource. Bytes that are peeked are kept in a buffer so that later reads
 * and skips return them first.
 */
public final class DefaultExtractorInput implements ExtractorInput {
    public final DataSource source;
    public final long length;
    public long position;
    public byte[] peekBuffer = new byte[8192];
    /** Offset of the peek position inside the buffered bytes. */
    public int peekPosition;
    /** Count of buffered bytes that were peeked but not yet read. */
    public int peekLength;

    public DefaultExtractorInput(DataSource source, long position, long length) {
        this.source = source;
        this.position = position;
        this.length = length;
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        int copied = readFromPeek(target, offset, length);
        if (copied == 0) {
            copied = source.read(target, offset, length);
            if (copied == -1) {
                return -1;
            }
        }
        position += copied;
        return copied;
    }

    /** Reads exactly {@code length} bytes; returns false at a clean end when that is allowed. */
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        int done = readFromPeek(target, offset, length);
        while (done < length) {
            int n = source.read(target, offset + done, length - done);
            if (n == -1) {
                return endOfInput(done, allowEndOfInput);
            }
            done += n;
        }
        position += length;
        return true;
    }

    public boolean skipFully(int length, boolean allowEndOfInput) {
        return readFully(new byte[length], 0, length, allowEndOfInput);
    }

    /** Moves the peek position on by {@code length} bytes without reading them. */
    @Override
    public boolean skipFullyOrEnd(int length, boolean allowEndOfInput) {
        return advancePeek(length, allowEndOfInput);
    }

    @Override
    public boolean peekOptionally(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (!advancePeek(length, allowEndOfInput)) {
            return false;
        }
        System.arraycopy(peekBuffer, peekPosition - length, target, offset, length);
        return true;
    }

    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return peekOptionally(target, offset, length, allowEndOfInput);
    }

    @Override
    public void pushBack(byte[] target, int offset, int length) {
        peekOptionally(target, offset, length, false);
    }

    @Override
    public void resetPeekPosition() {
        peekPosition = 0;
    }

    @Override
    public void setRetryPosition(int length) {
        advancePeek(length, false);
    }

    private boolean advancePeek(int length, boolean allowEndOfInput) {
        int end = peekPosition + length;
        if (end > peekBuffer.length) {
            peekBuffer = Arrays.copyOf(peekBuffer, Math.max(end, peekBuffer.length * 2));
        }
        while (peekLength < end) {
            int n = source.read(peekBuffer, peekLength, end - peekLength);
            if (n == -1) {
                return endOfInput(peekLength - peekPosition, allowEndOfInput);
            }
            peekLength += n;
        }
        peekPosition = end;
        return true;
    }

    private int readFromPeek(byte[] target, int offset, int length) {
        int n = Math.min(peekLength, length);
        if (n == 0) {
            return 0;
        }
        System.arraycopy(peekBuffer, 0, target, offset, n);
        System.arraycopy(peekBuffer, n, peekBuffer, 0, peekLength - n);
        peekLength -= n;
        peekPosition = Math.max(0, peekPosition - n);
        return n;
    }

    private static boolean endOfInput(int bytesDone, boolean allowEndOfInput) {
        if (allowEndOfInput && bytesDone == 0) {
            return false;
        }
        throw new InputReadException("Unexpected end of input after " + bytesDone + " bytes");
    }
}
