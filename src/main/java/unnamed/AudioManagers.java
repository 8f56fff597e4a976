package unnamed;

import android.content.Context;
import android.media.AudioManager;

/** The process's AudioManager, looked up once from the application context. */
public final class AudioManagers {
    private static AudioManager audioManager;

    private AudioManagers() {
    }

    public static synchronized AudioManager get(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }
}
