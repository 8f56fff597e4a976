package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Picks the AI scan profile for a template id and app flavor. */
public final class ScanProfiles {
    private static final int[] VEHICLE_CLASSES = {2, 5, 7};

    private ScanProfiles() {
    }

    /**
     * The profile type comes from words in the template id (caravan, pickup, return, purchase,
     * damage), car otherwise. A flavor other than "proofcamera" is unsupported.
     */
    public static ScanProfile resolve(ProofCameraConfig template, String templateId, String flavorId) {
        String flavor = flavorId == null ? "proofcamera" : flavorId;
        String id = templateId == null ? "" : templateId.toLowerCase(Locale.ROOT);
        int type;
        if (!"proofcamera".equals(flavor)) {
            type = 7;
        } else if (id.contains("caravan") || id.contains("camper") || id.contains("motorhome")) {
            type = 2;
        } else if (id.contains("pickup")) {
            type = 3;
        } else if (id.contains("return")) {
            type = 4;
        } else if (id.contains("purchase") || id.contains("used")) {
            type = 5;
        } else if (id.contains("damage")) {
            type = 6;
        } else {
            type = 1;
        }
        List<ScanStep> manual;
        ProfileFeatures features;
        switch (type) {
            case 2:
                manual = Arrays.asList(ScanStep.ROOF, ScanStep.RIGHT_SERVICE_HATCHES, ScanStep.LEFT_SERVICE_HATCHES,
                        ScanStep.DASHBOARD, ScanStep.INTERIOR_OVERVIEW, ScanStep.KITCHEN_AREA,
                        ScanStep.BATHROOM_TOILET, ScanStep.BEDS_SEATING, ScanStep.STORAGE_COMPARTMENTS,
                        ScanStep.CONTROL_SYSTEMS, ScanStep.EQUIPMENT_HANDOVER);
                features = new ProfileFeatures(true, true, true, true);
                break;
            case 3:
            case 4:
                manual = Arrays.asList(ScanStep.ODOMETER, ScanStep.FUEL_BATTERY, ScanStep.FRONT_SEATS,
                        ScanStep.REAR_SEATS, ScanStep.TRUNK, ScanStep.TIRES);
                features = new ProfileFeatures(false, true, true, type == 4);
                break;
            case 5:
                manual = Arrays.asList(ScanStep.ODOMETER, ScanStep.VIN, ScanStep.FRONT_SEATS, ScanStep.REAR_SEATS,
                        ScanStep.TRUNK, ScanStep.WHEEL_FRONT_RIGHT, ScanStep.WHEEL_REAR_RIGHT,
                        ScanStep.WHEEL_REAR_LEFT, ScanStep.WHEEL_FRONT_LEFT, ScanStep.ENGINE_BAY, ScanStep.DOCUMENTS);
                features = new ProfileFeatures(false, true, true, true);
                break;
            case 6:
                manual = Arrays.asList(ScanStep.DAMAGE_OVERVIEW, ScanStep.DAMAGE_CONTEXT, ScanStep.DAMAGE_CLOSEUP,
                        ScanStep.SURROUNDING_PANELS, ScanStep.DAMAGE_DETAIL);
                features = new ProfileFeatures(false, false, true, true);
                break;
            case 7:
                manual = Collections.emptyList();
                features = new ProfileFeatures(false, false, false, false);
                break;
            default:
                manual = Arrays.asList(ScanStep.ODOMETER, ScanStep.FRONT_SEATS, ScanStep.REAR_SEATS, ScanStep.TRUNK);
                features = new ProfileFeatures(false, true, true, false);
                break;
        }
        return new ScanProfile(templateId, flavor, type, features, new DetectorOptions(VEHICLE_CLASSES),
                SideSteps.defaultSteps, manual);
    }
}
