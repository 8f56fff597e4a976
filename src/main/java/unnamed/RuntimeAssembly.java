package unnamed;

/**
 * The assembled event runtime: the wall and uptime clocks that stamp events, the queue that
 * stores them, the uploader and the guard of the store.
 */
public final class RuntimeAssembly {
    public final ClockSource eventClock;
    public final TimeReference uptimeClock;
    public final EventQueue queue;
    public final UploadPlanner uploader;
    public final SyncGuard guard;

    public RuntimeAssembly(ClockSource eventClock, TimeReference uptimeClock, EventQueue queue,
            UploadPlanner uploader, SyncGuard guard) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.queue = queue;
        this.uploader = uploader;
        this.guard = guard;
    }
}
