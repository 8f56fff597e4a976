package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * One encoded sample still held in the codec's output buffer; close hands the buffer back to the
 * codec, after which the data must not be read.
 */
public final class EncodedData implements AutoCloseable {
    public final MediaCodec codec;
    public final int bufferIndex;
    public final MediaCodec.BufferInfo info;
    private boolean closed;

    public EncodedData(MediaCodec codec, int bufferIndex, MediaCodec.BufferInfo info) {
        this.codec = codec;
        this.bufferIndex = bufferIndex;
        this.info = info;
    }

    /** The sample's bytes, limited to its offset and size. */
    public ByteBuffer getByteBuffer() {
        if (closed) {
            throw new IllegalStateException("encoded data is closed");
        }
        ByteBuffer buffer = codec.getOutputBuffer(bufferIndex);
        buffer.position(info.offset);
        buffer.limit(info.offset + info.size);
        return buffer;
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            codec.releaseOutputBuffer(bufferIndex, false);
        }
    }
}
