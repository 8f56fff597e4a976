package unnamed;

import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Silent audio used while the microphone is unavailable: reads give zeros paced to real time. started
 * tells whether it is started; a stops it.
 */
public final class SilentAudioStream implements AudioSampleStream {
    public final AtomicBoolean started = new AtomicBoolean();
    private final int bytesPerSecond;
    private long nextReadNs;

    public SilentAudioStream(int bytesPerSecond) {
        this.bytesPerSecond = bytesPerSecond;
    }

    public void start() {
        started.set(true);
        nextReadNs = SystemClock.elapsedRealtimeNanos();
    }

    /** Stops the silent stream. */
    public void stop() {
        started.set(false);
    }

    @Override
    public AudioReadResult read(ByteBuffer buffer) {
        int size = buffer.remaining();
        int position = buffer.position();
        for (int i = 0; i < size; i++) {
            buffer.put(position + i, (byte) 0);
        }
        long now = SystemClock.elapsedRealtimeNanos();
        if (nextReadNs > now) {
            SystemClock.sleep((nextReadNs - now) / 1_000_000L);
            now = SystemClock.elapsedRealtimeNanos();
        }
        long timestamp = Math.max(now, nextReadNs);
        nextReadNs = timestamp + (bytesPerSecond > 0 ? size * 1_000_000_000L / bytesPerSecond : 0);
        return new AudioReadResult(size, timestamp);
    }
}
