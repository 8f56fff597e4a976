package unnamed;

/** Settings of the session log transport: whether publishing is on. */
public final class TransportSettings {
    public final boolean enabled;

    public TransportSettings(boolean enabled) {
        this.enabled = enabled;
    }
}
