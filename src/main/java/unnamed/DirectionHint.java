package unnamed;

import com.velretor.photoflowinspector.proofcamera.R;

/**
 * Screen-relative movement hints of AI scan. The declaration order picks the edge the hint is
 * drawn at (1 and 4 left, 2 and 5 right, 3 bottom), so keep it.
 */
public enum DirectionHint {
    NONE("", 0),
    MOVE_LEFT("\u2190", R.string.ai_scan_next_toward_left_side),
    MOVE_RIGHT("\u2192", R.string.ai_scan_next_move_right),
    MOVE_BACK("\u2193", R.string.ai_scan_cv_move_back),
    TURN_LEFT("\u21B6", R.string.ai_scan_next_forward_left_side),
    TURN_RIGHT("\u21B7", R.string.ai_scan_next_toward_right_side);

    /** The arrow glyph shown beside the label. */
    public final String arrowRes;
    public final int labelRes;

    DirectionHint(String arrow, int labelRes) {
        this.arrowRes = arrow;
        this.labelRes = labelRes;
    }
}
