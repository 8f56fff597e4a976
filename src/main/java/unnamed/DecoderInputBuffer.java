package unnamed;

import java.nio.ByteBuffer;

/**
 * Input to a decoder: sample data, its time and its place in queueing order. The replacement
 * mode says how data may grow: 0 not at all, 1 heap, 2 direct.
 */
public class DecoderInputBuffer extends Buffer {
    public final int bufferReplacementMode;
    public ByteBuffer data;
    public long timeUs;
    public long sequenceNumber;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /** Makes room for {@code length} bytes after the current position. */
    public void ensureSpaceForWrite(int length) {
        int needed = (data == null ? 0 : data.position()) + length;
        if (data != null && data.capacity() >= needed) {
            return;
        }
        if (bufferReplacementMode == 0) {
            throw new IllegalStateException("Buffer too small (" + (data == null ? 0 : data.capacity()) + " < " + needed + ")");
        }
        ByteBuffer bigger = bufferReplacementMode == 2 ? ByteBuffer.allocateDirect(needed) : ByteBuffer.allocate(needed);
        if (data != null) {
            data.flip();
            bigger.put(data);
        }
        data = bigger;
    }

    @Override
    public void clear() {
        super.clear();
        if (data != null) {
            data.clear();
        }
        timeUs = 0;
    }
}
