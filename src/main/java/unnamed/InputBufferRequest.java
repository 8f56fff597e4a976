package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * An input buffer of an encoder handed to a source to fill; submit queues the filled bytes with
 * their presentation time, cancel gives the buffer back empty.
 */
public final class InputBufferRequest {
    public final MediaCodec codec;
    public final int bufferIndex;
    private boolean done;

    public InputBufferRequest(MediaCodec codec, int bufferIndex) {
        this.codec = codec;
        this.bufferIndex = bufferIndex;
    }

    public ByteBuffer getByteBuffer() {
        return codec.getInputBuffer(bufferIndex);
    }

    public void submit(int size, long presentationTimeUs) {
        if (done) {
            throw new IllegalStateException("The buffer is submitted or cancelled.");
        }
        done = true;
        codec.queueInputBuffer(bufferIndex, 0, size, presentationTimeUs, 0);
    }

    public void cancel() {
        if (!done) {
            done = true;
            codec.queueInputBuffer(bufferIndex, 0, 0, 0, 0);
        }
    }
}
