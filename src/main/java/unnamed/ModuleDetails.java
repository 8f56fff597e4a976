package unnamed;

/**
 * One reported module details record; ModuleDetailsEncoder writes it field by field.
 */
public final class ModuleDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public ModuleDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
