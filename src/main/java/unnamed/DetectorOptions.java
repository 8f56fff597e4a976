package unnamed;

/**
 * Which COCO class ids the vehicle detector keeps (2 car, 5 bus, 7 truck by default). The shared
 * default instance also carries the main-thread handler results are posted to.
 */
public final class DetectorOptions {
    private static volatile DetectorOptions instance;

    public final Object targetClassIds;
    public Object handler;

    public DetectorOptions(int[] targetClassIds) {
        this.targetClassIds = targetClassIds.clone();
    }

    /** The default options (cars, buses, trucks) with the main-thread handler. */
    public static DetectorOptions getInstance() {
        if (instance == null) {
            synchronized (DetectorOptions.class) {
                if (instance == null) {
                    DetectorOptions options = new DetectorOptions(new int[]{2, 5, 7});
                    options.handler = new android.os.Handler(android.os.Looper.getMainLooper());
                    instance = options;
                }
            }
        }
        return instance;
    }
}
