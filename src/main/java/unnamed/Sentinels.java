package unnamed;

/** Marker values of result slots: pending means no result has been stored yet. */
public final class Sentinels {
    private Sentinels() {
    }

    public static final SentinelValue pending = SentinelValue.PRIMARY;
}
