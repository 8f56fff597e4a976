/*
 * OutputStream sink that discards data and only tallies how many bytes would have been written, in
 * the public count field.
 */
package unnamed;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count;
    // Every kind counts bytes the same way
    public final int kind;

    public CountingOutputStream(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) {
        // For example, buffer length 10, offset 8, length 3 gives end 11 and throws; end >= 0
        // catches offset + length wrapping negative.
        if (offset >= 0 && offset <= buffer.length && length >= 0) {
            int end = offset + length;
            if (end <= buffer.length && end >= 0) {
                count += length;
                return;
            }
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final void write(byte[] buffer) {
        // No bounds check needed; a null buffer throws NullPointerException.
        var bufferLength = buffer.length;
        count += bufferLength;
    }

    @Override
    public final void write(int b) {
        count += 1;
    }
}
