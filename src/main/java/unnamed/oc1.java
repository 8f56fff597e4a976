package unnamed;

/** A track selection: a group and the selected track indices. */
public final class oc1 {
    public final Key group;
    public final int[] tracks;

    public oc1(Key group, int... tracks) {
        this.group = group;
        this.tracks = tracks;
    }
}
