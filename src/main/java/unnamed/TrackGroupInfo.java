package unnamed;

/** A track group and which of its tracks are selected. */
public final class TrackGroupInfo {
    public final Key group;
    public final boolean[] selected;

    public TrackGroupInfo(Key group, boolean[] selected) {
        if (selected.length != group.length) {
            throw new IllegalArgumentException("One flag per track is needed");
        }
        this.group = group;
        this.selected = selected.clone();
    }
}
