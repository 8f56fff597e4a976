package unnamed;

/** A video recorder's capability target and whether recording is active. */
public final class RecorderHolder {
    public final ConfigApplier target;
    public volatile boolean active;

    public RecorderHolder(ConfigApplier target) {
        this.target = target;
    }

    /** Applies a capture configuration to the recorder. */
    public interface ConfigApplier {
        void apply(CaptureConfig config);
    }
}
