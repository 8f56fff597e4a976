package unnamed;

/** Capture request options set through camera control (Camera2 interop options). */
public final class ControlConfig {
    public final ConfigProvider options;

    public ControlConfig(ConfigProvider options) {
        this.options = options;
    }
}
