package unnamed;

/** A clock: wall time for event stamps, or uptime for measuring intervals. */
public interface ClockSource {
}
