package unnamed;

import android.media.MediaCodec;
import android.view.Surface;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * A decoder whose output bytes are read directly ({@link #getBuffer}, {@link #info}), or whose
 * frames go to {@link #getSurface}. Without a codec it is a plain byte output
 * ({@link #writeByte}, {@link #toByteArray}).
 */
public class OutputBuffer extends MediaCodecAdapter {
    public final MediaCodec.BufferInfo info;
    public final Surface surface;
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    public int lastOutputIndex = -1;
    public long lastRenderTimeUs = Long.MIN_VALUE;

    public OutputBuffer(MediaCodec codec, Surface surface) {
        super(codec);
        this.info = bufferInfo;
        this.surface = surface;
    }

    /** A byte output without a codec. */
    public OutputBuffer() {
        this(null, null);
    }

    public boolean readOutput(boolean peekOnly) {
        return read(peekOnly);
    }

    /** The held output data, dequeuing it first; null when none is ready. */
    public ByteBuffer getBuffer() {
        if (!read(false)) {
            return null;
        }
        ByteBuffer data = codec.getOutputBuffer(outputBufferIndex);
        if (data != null) {
            data.position(info.offset);
            data.limit(info.offset + info.size);
        }
        return data;
    }

    /** Gives the held output buffer back to the codec. */
    public void release() {
        drop();
    }

    public Surface getSurface() {
        return surface;
    }

    /** Ends the input of a surface-fed codec. */
    public void signalEndOfInput() {
        if (codec != null && surface != null) {
            codec.signalEndOfInputStream();
        }
        outputEnded = true;
    }

    /** Index of the codec adapter whose frame was rendered last, or -1. */
    public int getLastOutputIndex() {
        return lastOutputIndex;
    }

    /** Whether a frame at {@code timeUs} is new enough to render; records it if so. */
    public boolean shouldRender(long timeUs) {
        if (timeUs <= lastRenderTimeUs) {
            return false;
        }
        lastRenderTimeUs = timeUs;
        return true;
    }

    public void writeByte(int value) {
        bytes.write(value);
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
