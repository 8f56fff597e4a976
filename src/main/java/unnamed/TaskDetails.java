package unnamed;

/**
 * One reported task details record; TaskDetailsEncoder writes it field by field.
 */
public final class TaskDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public TaskDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
