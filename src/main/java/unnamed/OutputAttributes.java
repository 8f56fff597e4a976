package unnamed;

import android.media.AudioAttributes;

/** The attributes audio output is played with. */
public final class OutputAttributes {
    public final AudioAttributes platform;

    public OutputAttributes(AudioAttributes platform) {
        this.platform = platform;
    }
}
