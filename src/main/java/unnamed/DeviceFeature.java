package unnamed;

/** One output of a camera session (preview, image capture, ...), named as the session names it. */
public final class DeviceFeature {
    public final String name;

    public DeviceFeature(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
