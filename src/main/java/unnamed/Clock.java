package unnamed;

/** A source of time in microseconds. */
public interface Clock {
    /** Monotonic time, not wall-clock time. */
    long currentMicros();

    /** Time since boot, including deep sleep. */
    long elapsedRealtimeMicros();
}
