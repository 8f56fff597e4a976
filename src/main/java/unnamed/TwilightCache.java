package unnamed;

/** The last twilight result and when it must next be recomputed (epoch millis). */
public final class TwilightCache {
    public boolean isNight;
    public long nextUpdate;
}
