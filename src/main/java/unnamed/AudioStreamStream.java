package unnamed;

import android.media.AudioRecord;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/** The platform audio recorder behind an audio stream, with the executor its work runs on. */
public final class AudioStreamStream {
    public final AudioRecord record;
    public final Executor executor;
    public final AtomicBoolean released = new AtomicBoolean();

    public AudioStreamStream(AudioRecord record) {
        this.record = record;
        this.executor = Executors.newSingleThreadExecutor();
    }
}
