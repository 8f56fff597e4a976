/*
 * Copies already-decoded raw PCM audio from a decoder into the renderer's input queue. Each
 * processBuffers call takes the next free input buffer. It either sends an empty end-of-stream
 * buffer flagged 4, or copies one decoder buffer with its timestamp and flags and then releases
 * it. waitingForOutput links consecutive calls, so one copy is not repeated until the queue
 * reports the buffer complete. shouldDropBuffer shifts timestamps by streamOffsetUs.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.metrics.LogSessionId;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class AssetLoaderAudioRenderer extends DecodingRenderer {
    public final DecoderFactory2 decoderFactory;
    public final LogSessionId logSessionId;
    /**
     * Set after a copy; while true, later calls skip copying and only poll the queue, and it is
     * cleared once the queue reports completion.
     */
    public boolean waitingForOutput;

    public AssetLoaderAudioRenderer(DecoderFactory2 factory, BufferPool bufferPool, DrmSessionManager drmSessionManager, LogSessionId id) {
        super(1, bufferPool, drmSessionManager);
        decoderFactory = factory;
        logSessionId = id;
    }

    @Override
    public final boolean processBuffers() throws RendererException {
        InputBuffer inputBuffer = inputQueue.nextInputBuffer();
        if (inputBuffer != null) {
            if (!waitingForOutput) {
                if (decoder.isEndOfStream()) {
                    ByteBuffer data = inputBuffer.data;
                    data.getClass();
                    ((Buffer) data).limit(0);
                    inputBuffer.addFlags(4);
                    inputStreamEnded = inputQueue.isBufferComplete();
                    return false;
                }
                ByteBuffer buffer = decoder.getBuffer();
                if (buffer == null) {
                    return false;
                }
                inputBuffer.reserve(buffer.limit());
                ((Buffer) inputBuffer.data.put(buffer)).flip();
                OutputBuffer outputBuffer = decoder;
                MediaCodec.BufferInfo bufferInfo = null;
                if (outputBuffer.readOutput(false)) {
                    bufferInfo = outputBuffer.info;
                }
                bufferInfo.getClass();
                inputBuffer.presentationTimeUs = bufferInfo.presentationTimeUs;
                inputBuffer.flags = bufferInfo.flags;
                // Released only after its bytes, timestamp and flags are copied out.
                decoder.release();
                waitingForOutput = true;
            }
            if (inputQueue.isBufferComplete()) {
                waitingForOutput = false;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void initDecoder(Format2 format) throws RendererException {
        boolean supported = supportsFormat(format);
        Checks.checkState(!supported);
        decoder = decoderFactory.createDecoder(format, logSessionId);
    }

    @Override
    public final boolean shouldDropBuffer(InputBuffer buffer) {
        if (buffer.hasFlag(4)) {
            return false;
        }
        // The subtraction changes the buffer's own timestamp, e.g. 1,000 with offset 5,000 becomes
        // -4,000, which is dropped when a decoder exists.
        long adjustedTimeUs = buffer.presentationTimeUs -= streamOffsetUs;
        if (decoder != null && adjustedTimeUs < 0L) {
            buffer.dropBuffer();
            return true;
        }
        return false;
    }

    @Override
    public final boolean supportsFormat(Format2 format) {
        return Objects.equals(format.sampleMimeType, "audio/raw") && AtomTypes.isPcmEncoding(format.pcmEncoding);
    }

    @Override
    public final String getName() {
        return "ExoAssetLoaderAudioRenderer";
    }
}
