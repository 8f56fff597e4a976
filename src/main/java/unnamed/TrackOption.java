package unnamed;

import androidx.media3.common.TrackGroup;

/** One selectable track in the track menu: its group, its index in the group, and its label. */
public final class TrackOption {
    /** A group of tracks of one type (trackGroup.type is a C.TRACK_TYPE_* value). */
    public static final class Group {
        public final TrackGroup trackGroup;

        public Group(TrackGroup trackGroup) {
            this.trackGroup = trackGroup;
        }
    }

    public final Group group;
    public final int trackIndex;
    public final String label;

    public TrackOption(Group group, int trackIndex, String label) {
        this.group = group;
        this.trackIndex = trackIndex;
        this.label = label;
    }
}
