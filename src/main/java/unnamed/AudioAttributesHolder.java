package unnamed;

import android.media.AudioAttributes;

/** Audio attributes for playback: usage, content type and flags. */
public final class AudioAttributesHolder {
    /** Media usage, unknown content type. */
    public static final AudioAttributesHolder DEFAULT = new AudioAttributesHolder(AudioAttributes.USAGE_MEDIA, AudioAttributes.CONTENT_TYPE_UNKNOWN, 0);

    public final int usage;
    public final int contentType;
    public final int flags;

    public AudioAttributesHolder(int usage, int contentType, int flags) {
        this.usage = usage;
        this.contentType = contentType;
        this.flags = flags;
    }

    /** The platform attributes. */
    public AudioAttributes toPlatform() {
        return new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).setFlags(flags).build();
    }
}
