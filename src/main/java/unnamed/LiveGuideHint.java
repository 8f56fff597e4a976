package unnamed;

import com.velretor.photoflowinspector.proofcamera.R;

/** Short live hints shown over the AI scan preview while framing the vehicle. */
public enum LiveGuideHint {
    /** No hint; its text is never shown. */
    NONE(0, 0),
    FIND_VEHICLE(R.string.ai_scan_live_find_vehicle, 3),
    CENTER_CAR(R.string.ai_scan_live_center_car, 1),
    MOVE_CLOSER(R.string.ai_scan_live_move_closer, 1),
    MOVE_FARTHER(R.string.ai_scan_live_move_farther, 1),
    MOVE_UP(R.string.ai_scan_cv_center_vehicle, 2),
    MOVE_DOWN(R.string.ai_scan_cv_center_vehicle, 4),
    HOLD_STEADY(R.string.ai_scan_live_hold_steady, 1),
    GOOD_HOLD(R.string.ai_scan_live_good_hold, 1);

    public final int textRes;
    /**
     * Where the hint sits against the guide rectangle, as a 1-based code (0 none): 1 above it,
     * 2 inside its top edge, 3 at its centre, 4 inside its bottom edge. A hint asking to move the
     * car goes to the side of the guide the car is leaving free.
     */
    public final int anchorCode;

    LiveGuideHint(int textRes, int anchorCode) {
        this.textRes = textRes;
        this.anchorCode = anchorCode;
    }
}
