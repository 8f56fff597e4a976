package unnamed;

import java.util.concurrent.Executor;

/** An audio source's state (1 configured, 2 started, 3 released) and its data callback. */
public final class AudioRecordState {
    public int state = 1;
    public Executor executor;
    public Object callback;
}
