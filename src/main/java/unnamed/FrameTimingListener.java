package unnamed;

import android.media.MediaFormat;

/** Hears about frames as they are scheduled and released. */
public interface FrameTimingListener {
    /** A frame at {@code presentationTimeUs} is {@code earlyUs} early (negative when late). */
    void onFrame(long presentationTimeUs, long earlyUs);

    /** A frame is about to be shown at {@code releaseTimeNs}. */
    default void onFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, TrackFormat format,
            MediaFormat mediaFormat) {
    }
}
