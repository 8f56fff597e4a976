/*
 * Lists the photo steps of a vehicle scan, each tied to an Android string resource for its label
 * and a lowercase text key. isExteriorStep marks the eight walk-around views as exterior.
 */
package unnamed;

import com.velretor.photoflowinspector.proofcamera.R;

public enum ScanStep {
    /**
     * Declaration order fixes ordinal() and values() order; the first eight constants circle the
     * vehicle from the front through the right side, rear and left side back to the front.
     */
    FRONT(R.string.ai_scan_step_front, "front"),
    FRONT_RIGHT(R.string.ai_scan_step_front_right, "front_right"),
    RIGHT_SIDE(R.string.ai_scan_step_right_side, "right_side"),
    REAR_RIGHT(R.string.ai_scan_step_rear_right, "rear_right"),
    REAR(R.string.ai_scan_step_rear, "rear"),
    REAR_LEFT(R.string.ai_scan_step_rear_left, "rear_left"),
    LEFT_SIDE(R.string.ai_scan_step_left_side, "left_side"),
    FRONT_LEFT(R.string.ai_scan_step_front_left, "front_left"),
    ROOF(R.string.ai_scan_step_roof, "roof"),
    RIGHT_SERVICE_HATCHES(R.string.ai_scan_step_right_service_hatches, "right_service_hatches"),
    LEFT_SERVICE_HATCHES(R.string.ai_scan_step_left_service_hatches, "left_service_hatches"),

    /**
     * These steps cover the cabin and living areas; isExteriorStep returns false for all of them.
     */
    DASHBOARD(R.string.ai_scan_step_dashboard, "dashboard"),
    INTERIOR_OVERVIEW(R.string.ai_scan_step_interior_overview, "interior_overview"),
    KITCHEN_AREA(R.string.ai_scan_step_kitchen_area, "kitchen_area"),
    BATHROOM_TOILET(R.string.ai_scan_step_bathroom_toilet, "bathroom_toilet"),
    BEDS_SEATING(R.string.ai_scan_step_beds_seating, "beds_seating"),
    STORAGE_COMPARTMENTS(R.string.ai_scan_step_storage_compartments, "storage_compartments"),
    CONTROL_SYSTEMS(R.string.ai_scan_step_control_systems, "control_systems"),
    EQUIPMENT_HANDOVER(R.string.ai_scan_step_equipment_handover, "equipment_handover"),

    ODOMETER(R.string.ai_scan_step_odometer, "odometer"),
    VIN(R.string.ai_scan_step_vin, "vin"),
    FUEL_BATTERY(R.string.ai_scan_step_fuel_battery, "fuel_battery"),
    FRONT_SEATS(R.string.ai_scan_step_front_seats, "front_seats"),
    REAR_SEATS(R.string.ai_scan_step_rear_seats, "rear_seats"),
    TRUNK(R.string.ai_scan_step_trunk, "trunk"),
    TIRES(R.string.ai_scan_step_tires, "tires"),
    WHEEL_FRONT_RIGHT(R.string.ai_scan_step_wheel_front_right, "wheel_front_right"),
    WHEEL_REAR_RIGHT(R.string.ai_scan_step_wheel_rear_right, "wheel_rear_right"),
    WHEEL_REAR_LEFT(R.string.ai_scan_step_wheel_rear_left, "wheel_rear_left"),
    WHEEL_FRONT_LEFT(R.string.ai_scan_step_wheel_front_left, "wheel_front_left"),
    ENGINE_BAY(R.string.ai_scan_step_engine_bay, "engine_bay"),
    DOCUMENTS(R.string.ai_scan_step_documents, "documents"),

    /**
     * The damage steps run from an overview to a detail shot; like every constant after
     * FRONT_LEFT, none counts as exterior.
     */
    DAMAGE_OVERVIEW(R.string.ai_scan_step_damage_overview, "damage_overview"),
    DAMAGE_CONTEXT(R.string.ai_scan_step_damage_context, "damage_context"),
    DAMAGE_CLOSEUP(R.string.ai_scan_step_damage_closeup, "damage_closeup"),
    SURROUNDING_PANELS(R.string.ai_scan_step_surrounding_panels, "surrounding_panels"),
    DAMAGE_DETAIL(R.string.ai_scan_step_damage_detail, "damage_detail");

    /**
     * For every constant the key equals its name in lowercase, for example RIGHT_SERVICE_HATCHES
     * has key right_service_hatches; renaming a constant does not change its key.
     */
    public final String key;
    public final int labelRes;

    /**
     * The label resource comes first in each constant's arguments, even though the fields are
     * declared key first.
     */
    ScanStep(int labelRes, String key) {
        this.labelRes = labelRes;
        this.key = key;
    }

    public final boolean isExteriorStep() {
        return switch (this) {
            // Only these eight are exterior; ROOF, the service hatches and the four wheel steps
            // also show the outside but return false.
            case FRONT, FRONT_RIGHT, RIGHT_SIDE, REAR_RIGHT, REAR, REAR_LEFT, LEFT_SIDE, FRONT_LEFT -> true;
            default -> false;
        };
    }
}
