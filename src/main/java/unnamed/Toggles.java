package unnamed;

import java.util.List;

/** Hears player state changes; each method has an empty default so listeners pick what they need. */
public interface Toggles {
    /** Whether playback is running changed. */
    default void applyFlag(boolean isPlaying) {
    }

    /** Whether playback should start when ready changed. */
    default void applyAlternateFlag(boolean playWhenReady) {
    }

    /** The size of the rendered video changed. */
    default void onSizeChanged(FrameSize size) {
    }

    /** The current cues changed. */
    default void setAll(List cues) {
    }
}
