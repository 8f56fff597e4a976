package unnamed;

/** Maps playback times to byte positions of a stream. */
public interface SeekInfo {
    /** Whether seeking is possible. */
    boolean b();

    /** The seek points around {@code timeUs}. */
    SeekPointPair e(long timeUs);

    /** Duration in microseconds, or -9223372036854775807 if unknown. */
    long g();
}
