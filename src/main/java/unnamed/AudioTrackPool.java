package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * The executor shared by audio track releases; refCount counts its users, and the last one
 * shuts it down. Guarded by LOCK.
 */
public final class AudioTrackPool {
    public static final Object LOCK = new Object();
    public static int refCount;
    public static ExecutorService executor;

    private AudioTrackPool() {
    }
}
