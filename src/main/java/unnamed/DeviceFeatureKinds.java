package unnamed;

import java.util.Locale;

/** Sorts session outputs into kinds by their names. */
public final class DeviceFeatureKinds {
    private DeviceFeatureKinds() {
    }

    /** The kind of the output; a name that is none of the known outputs gives UNDEFINED. */
    public static DeviceFeatureKind of(DeviceFeature feature) {
        String name = feature.name == null ? "" : feature.name.toLowerCase(Locale.US);
        switch (name) {
            case "preview":
                return DeviceFeatureKind.PREVIEW;
            case "image_capture":
                return DeviceFeatureKind.IMAGE_CAPTURE;
            case "video_capture":
                return DeviceFeatureKind.VIDEO_CAPTURE;
            case "image_analysis":
                return DeviceFeatureKind.IMAGE_ANALYSIS;
            default:
                return DeviceFeatureKind.UNDEFINED;
        }
    }
}
