package unnamed;

import androidx.media3.common.AudioAttributes;

/** media3 audio attributes, convertible to the platform's. */
public final class AudioAttrs {
    public final AudioAttributes attributes;

    public AudioAttrs(AudioAttributes attributes) {
        this.attributes = attributes;
    }

    public final android.media.AudioAttributes platformAttributes() {
        return attributes.getPlatformAudioAttributes();
    }
}
