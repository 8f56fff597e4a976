package unnamed;

import java.util.concurrent.Executor;

/**
 * An audio source feeding an encoder: it reads the microphone stream (d), or the silent fallback
 * (e) while the microphone fails and a retry (o) is pending, into buffers from its provider (l).
 * Audio level updates go to the callback (k) on its executor (j).
 */
public final class MicAudioSource {
    public final AudioRecordStream d;
    public final SilentAudioStream e;
    /** Nanoseconds between retries of a failed microphone start. */
    public final long f;
    public boolean i;
    public Executor j;
    public FilePair k;
    public InputBufferProvider l;
    public boolean o;
    public long p;
    /** When set, the audio read is replaced by silence (muted). */
    public boolean r;
    public byte[] s;
    /** Last measured level, 0..1. */
    public double t;
    public long u;
    /** Sample encoding; 2 is 16-bit PCM. */
    public int v;

    public MicAudioSource(AudioRecordStream stream, SilentAudioStream fallback, long retryIntervalNs, int encoding) {
        this.d = stream;
        this.e = fallback;
        this.f = retryIntervalNs;
        this.v = encoding;
    }

    /** Asks the provider for the next buffer to fill, while started. */
    public void c() {
        InputBufferProvider provider = l;
        if (i && provider != null) {
            provider.a(new FilePair(this, 4, provider));
        }
    }
}
