package unnamed;

/** A track selection: a group and the selected track indices. */
public final class TrackSelectionDefinition {
    public final Key group;
    public final int[] tracks;

    public TrackSelectionDefinition(Key group, int... tracks) {
        this.group = group;
        this.tracks = tracks;
    }
}
