/*
 * Holds an instant as milliseconds, with derived microsecond and second values. Equality and
 * hashing use millis only.
 */
package unnamed;

public final class Timestamp {

    public final long millis;
    public final long micros;
    public final long seconds;

    public static final TimeCompanion Companion = new TimeCompanion();

    public Timestamp(int seen, long ms, long mcs, long sc) {
        super();

        // seen is a mask of the fields present. Bit 1 (millis) is required, and without it
        // Errors.throwMissingFields raises. Missing bit 2 or bit 4 makes micros or seconds derive
        // from millis.
        if (1 == (seen & 1)) {
            millis = ms;
        } else {
            Errors.throwMissingFields(seen, 1, Schema.INSTANCE.getDescriptor());
            throw null;
        }

        micros = (seen & 2) == 0 ? ms * 1000L : mcs;

        // Integer division truncates toward zero, so 1999 ms gives 1 second and -1999 gives -1.
        seconds = (seen & 4) == 0 ? ms / 1000L : sc;
    }

    public Timestamp(long ms) {
        super();
        millis = ms;
        micros = ms * 1000L;
        seconds = ms / 1000L;
    }

    @Override
    public boolean equals(final Object other) {

        if (this == other) {
            return true;
        }

        if (!(other instanceof Timestamp)) {
            return false;
        }

        return millis == ((Timestamp) other).millis;
    }

    @Override
    public int hashCode() {

        return Long.hashCode(millis);
    }

    @Override
    public String toString() {

        return "Time(ms=" + millis + ")";
    }
}
