package unnamed;

import androidx.media3.common.C;

import java.util.Set;

/** The track types a sequence of media items may contain. */
public final class EditTrackTypes {
    /** Audio and video, the only track types an edited sequence may be limited to. */
    public static final Set<Integer> ALLOWED_TRACK_TYPES = Set.of(C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_VIDEO);

    private EditTrackTypes() {
    }
}
