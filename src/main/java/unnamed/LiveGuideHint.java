package unnamed;

import com.velretor.photoflowinspector.proofcamera.R;

/** Short live hints shown over the AI scan preview while framing the vehicle. */
public enum LiveGuideHint {
    /** No hint; its text is never shown. */
    NONE(0),
    FIND_VEHICLE(R.string.ai_scan_live_find_vehicle),
    CENTER_CAR(R.string.ai_scan_live_center_car),
    MOVE_CLOSER(R.string.ai_scan_live_move_closer),
    MOVE_FARTHER(R.string.ai_scan_live_move_farther),
    MOVE_UP(R.string.ai_scan_cv_center_vehicle),
    MOVE_DOWN(R.string.ai_scan_cv_center_vehicle),
    HOLD_STEADY(R.string.ai_scan_live_hold_steady),
    GOOD_HOLD(R.string.ai_scan_live_good_hold);

    public final int textRes;

    LiveGuideHint(int textRes) {
        this.textRes = textRes;
    }
}
