package unnamed;

/** The clock frame timestamps are measured on: uptime (ordinal 0) or elapsed realtime (1). */
public enum Timebase {
    UPTIME,
    REALTIME
}
