package unnamed;

/** The track groups of a period. */
public final class eb4 {
    public final Key[] groups;
    public final int length;

    public eb4(Key... groups) {
        this.groups = groups;
        this.length = groups.length;
    }
}
