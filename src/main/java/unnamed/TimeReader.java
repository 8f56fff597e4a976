package unnamed;

/** Reads the wall clock and the monotonic clock, in milliseconds. */
public interface TimeReader {
    long currentTime();

    long elapsedTime();
}
