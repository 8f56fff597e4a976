package unnamed;

import android.media.MediaCodec;

/**
 * A started MediaCodec whose output is read one buffer at a time and then dropped or rendered.
 * Each adapter gets a distinct {@link #index}.
 */
public class MediaCodecAdapter {
    private static int nextIndex;

    public final MediaCodec codec;
    public final int index;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public int outputBufferIndex = -1;
    public boolean outputEnded;

    public MediaCodecAdapter(MediaCodec codec) {
        this.codec = codec;
        synchronized (MediaCodecAdapter.class) {
            this.index = nextIndex++;
        }
    }

    /** Dequeues an output buffer if none is held; returns whether one is available. */
    public boolean read(boolean peekOnly) {
        if (outputBufferIndex >= 0) {
            return true;
        }
        if (outputEnded || codec == null) {
            return false;
        }
        int result = codec.dequeueOutputBuffer(bufferInfo, 0);
        if (result < 0) {
            return false;
        }
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            outputEnded = true;
            codec.releaseOutputBuffer(result, false);
            return false;
        }
        outputBufferIndex = result;
        return true;
    }

    public boolean isEndOfStream() {
        return outputEnded && outputBufferIndex < 0;
    }

    /** Releases the held output buffer without showing it. */
    public void drop() {
        release(false, 0);
    }

    /** Releases the held output buffer, rendering it at {@code timeUs} when asked. */
    public void render(boolean render, long timeUs) {
        release(render, timeUs * 1000);
    }

    private void release(boolean render, long timeNs) {
        if (outputBufferIndex < 0) {
            return;
        }
        if (render) {
            codec.releaseOutputBuffer(outputBufferIndex, timeNs);
        } else {
            codec.releaseOutputBuffer(outputBufferIndex, false);
        }
        outputBufferIndex = -1;
    }
}
