package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One encoded output buffer of a codec: its data limited to the frame, a copy of its info, and
 * release (once) back to the codec when closed.
 */
public final class EncodedBuffer implements AutoCloseable {
    public final MediaCodec codec;
    public final int index;
    public final MediaCodec.BufferInfo info;
    public final ByteBuffer data;
    private final AtomicBoolean closed = new AtomicBoolean();

    public EncodedBuffer(MediaCodec codec, int index, MediaCodec.BufferInfo bufferInfo) {
        this.codec = codec;
        this.index = index;
        ByteBuffer buffer = codec.getOutputBuffer(index);
        if (buffer == null) {
            throw new IllegalStateException("Unable to get output buffer " + index);
        }
        buffer.position(bufferInfo.offset);
        buffer.limit(bufferInfo.offset + bufferInfo.size);
        this.data = buffer;
        this.info = new MediaCodec.BufferInfo();
        info.set(bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
    }

    public long getPresentationTimeUs() {
        return info.presentationTimeUs;
    }

    public boolean isKeyFrame() {
        return (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
    }

    @Override
    public void close() {
        if (closed.getAndSet(true)) {
            return;
        }
        try {
            codec.releaseOutputBuffer(index, false);
        } catch (IllegalStateException e) {
            // The codec was already released or reset; the buffer went with it.
        }
    }
}
