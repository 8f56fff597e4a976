package unnamed;

/** Which COCO class ids the vehicle detector keeps (2 car, 5 bus, 7 truck by default). */
public final class DetectorOptions {
    public final Object targetClassIds;

    public DetectorOptions(int[] targetClassIds) {
        this.targetClassIds = targetClassIds.clone();
    }
}
