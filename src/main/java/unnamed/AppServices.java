package unnamed;

/** Services of the measurement runtime shared by its components: clock, session timer, log. */
public final class AppServices {
    public final Clock clock;
    public final SessionTimer sessionTimer;
    public final EventLog logger;

    public AppServices(Clock clock, SessionTimer sessionTimer, EventLog logger) {
        this.clock = clock;
        this.sessionTimer = sessionTimer;
        this.logger = logger;
    }

    public static void ensureInitialized(SessionTimer timer) {
        if (timer == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureLoggerInitialized(EventLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
