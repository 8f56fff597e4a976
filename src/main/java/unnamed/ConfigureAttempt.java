package unnamed;

/** Identifies one attempt to configure a camera session, so late results of older attempts are ignored. */
public final class ConfigureAttempt {
    public final long startedAtNanos = System.nanoTime();
}
