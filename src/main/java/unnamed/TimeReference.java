package unnamed;

/** The monotonic clock used to measure intervals and back-off delays, in milliseconds. */
public interface TimeReference extends ClockSource {
}
