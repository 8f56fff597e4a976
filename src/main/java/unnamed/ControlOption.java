package unnamed;

/** A single capture request option to set through camera control. */
public final class ControlOption {
    public final ConfigOption option;
    public final Object value;

    public ControlOption(ConfigOption option, Object value) {
        this.option = option;
        this.value = value;
    }
}
