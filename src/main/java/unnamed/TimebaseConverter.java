package unnamed;

/**
 * Converts frame timestamps to the uptime clock. The input timebase is checked against the frames
 * on first use (unless the inconsistent-timebase quirk applies); resolvedTimebase caches the
 * outcome and uptimeToRealtimeOffsetUs (-1 until measured) the offset between the clocks.
 */
public final class TimebaseConverter {
    public final Object timeProvider;
    public final Object inputTimebase;
    public final Object inconsistentTimebaseQuirk;
    public Object resolvedTimebase;
    public long uptimeToRealtimeOffsetUs = -1L;

    public TimebaseConverter(TimeProvider timeProvider, Timebase inputTimebase, Object inconsistentTimebaseQuirk) {
        this.timeProvider = timeProvider;
        this.inputTimebase = inputTimebase;
        this.inconsistentTimebaseQuirk = inconsistentTimebaseQuirk;
    }
}
