package unnamed;

import android.content.Context;
import android.media.AudioManager;

/** Looks up the system services media playback needs. */
public final class ContextComponent {
    private ContextComponent() {}

    /** The audio manager of {@code context}'s application. */
    public static AudioManager from(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
