package unnamed;

/** Identifies one attempt to configure a camera session, so late results of older attempts are ignored. */
public final class u60 {
    public final long startedAtNanos = System.nanoTime();
}
