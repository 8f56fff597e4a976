package unnamed;

/**
 * A camera feature that can be asked for as part of a group (HDR, 60 fps, stabilization, ...).
 * requiredKind is the session output it needs, or null when it needs none.
 */
public final class Feature {
    public final String name;
    public final DeviceFeatureKind requiredKind;

    public Feature(String name, DeviceFeatureKind requiredKind) {
        this.name = name;
        this.requiredKind = requiredKind;
    }

    @Override
    public String toString() {
        return name;
    }
}
