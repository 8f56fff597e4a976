package unnamed;

/** The per-session output state of an encoder: first data, pauses, end of stream, timestamps. */
public final class EncoderInput {
    public final BufferConfig encoder;
    public final BufferConfig buffer;
    public final BufferConfig config;
    public final TimebaseConverter timebaseConverter;
    public boolean codecReset;
    public boolean startNotified;
    public boolean hasFirstData;
    public boolean isFirstOutput = true;
    public boolean isPaused;
    public boolean isStopping;
    public boolean requireKeyFrame;
    public boolean reachedEndOfStream;
    public long lastPresentationTimeUs;
    public long lastSentAdjustedTimeUs;

    public EncoderInput(BufferConfig encoder, TimebaseConverter timebaseConverter) {
        this.encoder = encoder;
        this.buffer = encoder;
        this.config = encoder;
        this.timebaseConverter = timebaseConverter;
    }

    /** Hands an encoded buffer to the listener on its executor; the listener owns it then. */
    public final void sendEncodedData(EncodedBuffer data, EncoderListener listener, java.util.concurrent.Executor executor) {
        hasFirstData = true;
        isFirstOutput = false;
        executor.execute(() -> listener.onEncodedData(data));
    }

    /** Marks the end of the stream once; the encoder's stop then completes. */
    public final void reachEndOfStream() {
        if (reachedEndOfStream) {
            return;
        }
        reachedEndOfStream = true;
        if (encoder.stopPending) {
            encoder.completeStop();
        }
    }
}
