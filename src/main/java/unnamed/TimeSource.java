package unnamed;

/** The clock encoder timestamps are based on. */
public enum TimeSource {
    UPTIME,
    REALTIME
}
