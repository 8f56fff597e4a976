package unnamed;

/**
 * The outcome of checking a trusted timestamp: whether it is fresh enough to use, its age in
 * milliseconds (null when there is none) and the token file it came with, if any.
 */
public final class TimestampRequest extends TimestampResponse {
    public final boolean valid;
    public final Long ageMillis;

    public TimestampRequest(boolean valid, Long ageMillis) {
        this.valid = valid;
        this.ageMillis = ageMillis;
    }
}
