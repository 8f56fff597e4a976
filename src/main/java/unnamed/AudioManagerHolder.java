package unnamed;

import android.media.AudioManager;

/** The AudioManager, set once on the thread that may look it up; read after the ready signal. */
public final class AudioManagerHolder {
    public static volatile AudioManager audioManager;

    private AudioManagerHolder() {
    }
}
