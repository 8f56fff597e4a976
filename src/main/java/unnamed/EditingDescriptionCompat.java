package unnamed;

/** Time conversions for editing metrics. */
public final class EditingDescriptionCompat {
    private EditingDescriptionCompat() {}

    /** Microseconds to milliseconds; an unset time (-9223372036854775807) gives -1. */
    public static long toMillis(long timeUs) {
        return timeUs == -9223372036854775807L ? -1 : timeUs / 1000;
    }
}
