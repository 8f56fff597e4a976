package unnamed;

import java.util.concurrent.Executor;

/**
 * An audio source feeding an encoder: it reads the microphone stream (audioStream), or the silent fallback
 * (silentStream) while the microphone fails and a retry (micRetryPending) is pending, into buffers from its provider (bufferProvider).
 * Audio level updates go to the callback (callback) on its executor (callbackExecutor).
 */
public final class MicAudioSource {
    public final AudioRecordStream audioStream;
    public final SilentAudioStream silentStream;
    /** Nanoseconds between retries of a failed microphone start. */
    public final long retryIntervalNs;
    public boolean started;
    public Executor callbackExecutor;
    public FilePair callback;
    public InputBufferProvider bufferProvider;
    public boolean micRetryPending;
    public long lastRetryFailureNs;
    /** When set, the audio read is replaced by silence (muted). */
    public boolean muted;
    public byte[] muteBuffer;
    /** Last measured level, 0..1. */
    public double audioLevel;
    public long lastLevelTimestamp;
    /** Sample encoding; 2 is 16-bit PCM. */
    public int encoding;

    public MicAudioSource(AudioRecordStream stream, SilentAudioStream fallback, long retryIntervalNs, int encoding) {
        this.audioStream = stream;
        this.silentStream = fallback;
        this.retryIntervalNs = retryIntervalNs;
        this.encoding = encoding;
    }

    /** Asks the provider for the next buffer to fill, while started. */
    public void requestBuffer() {
        InputBufferProvider provider = bufferProvider;
        if (started && provider != null) {
            provider.acquireBuffer(new FilePair(this, 4, provider));
        }
    }
}
