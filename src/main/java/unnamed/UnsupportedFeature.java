package unnamed;

/** Feature resolution failed: a session output is of no kind the resolver knows. */
public final class UnsupportedFeature {
    public final DeviceFeature deviceFeature;

    public UnsupportedFeature(DeviceFeature deviceFeature) {
        this.deviceFeature = deviceFeature;
    }
}
