package unnamed;

/** A named boolean flag with its default (measurement flags, device state flags). */
public final class Flag {
    public static final Flag DEVICE_IDLE = new Flag("device_idle", false);

    public final String name;
    public final boolean defaultValue;
    private volatile Boolean override;

    public Flag(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        Boolean o = override;
        return o == null ? defaultValue : o;
    }

    public void set(Boolean value) {
        override = value;
    }
}
