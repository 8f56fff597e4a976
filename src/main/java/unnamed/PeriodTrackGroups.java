package unnamed;

/** The track groups of a period. */
public final class PeriodTrackGroups {
    public final Key[] groups;
    public final int length;

    public PeriodTrackGroups(Key... groups) {
        this.groups = groups;
        this.length = groups.length;
    }
}
