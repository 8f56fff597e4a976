package unnamed;

/**
 * Milliseconds since boot, including deep sleep.
 */
public interface ElapsedClock {
    long elapsedRealtime();
}
