package unnamed;

/**
 * A saved session as home shows it: enough to resume it in capture or open its review.
 */
public final class SessionSummary {
    public final String id;
    public final String name;
    public final String mode;
    /** Exported: the inspection was completed. */
    public final boolean finished;
    public final int photoCount;

    public SessionSummary(String id, String name, String mode, boolean finished, int photoCount) {
        this.id = id;
        this.name = name;
        this.mode = mode;
        this.finished = finished;
        this.photoCount = photoCount;
    }
}
