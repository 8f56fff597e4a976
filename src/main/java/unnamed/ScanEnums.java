package unnamed;

/**
 * Names and thresholds of AI scan. Settle levels: 0 strict right after a step starts, 1 normal,
 * 2 relaxed after a long wait; higher levels accept darker, brighter and softer frames.
 */
public final class ScanEnums {
    private ScanEnums() {
    }

    /** 1 normal rear camera, 2 logical wide zoom, 3 separate ultrawide camera. */
    public static String cameraModeName(int cameraMode) {
        switch (cameraMode) {
            case 2:
                return "logical_wide_zoom";
            case 3:
                return "separate_ultrawide";
            default:
                return "normal";
        }
    }

    /** Side segment keys: 1 front half, 2 rear half, otherwise the full side. */
    public static String segmentKey(int segment) {
        switch (segment) {
            case 1:
                return "side_front_segment";
            case 2:
                return "side_rear_segment";
            default:
                return "side_full";
        }
    }

    public static String segmentName(int segment) {
        switch (segment) {
            case 1:
                return "front";
            case 2:
                return "rear";
            default:
                return "center";
        }
    }

    public static long stepSettleMs(int level) {
        return level <= 0 ? 700L : level == 1 ? 450L : 250L;
    }

    public static float minBrightness(int level) {
        return level <= 0 ? 0.14f : level == 1 ? 0.12f : 0.09f;
    }

    public static float maxBrightness(int level) {
        return level <= 0 ? 0.92f : level == 1 ? 0.94f : 0.97f;
    }

    public static float extremeBlurThreshold(int level) {
        return level <= 0 ? 0.009f : level == 1 ? 0.008f : 0.006f;
    }

    public static float sharpBlurThreshold(int level) {
        return level <= 0 ? 0.016f : level == 1 ? 0.014f : 0.011f;
    }
}
