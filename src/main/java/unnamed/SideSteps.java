package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The exterior walk-around of AI scan: eight views, 45 degrees apart, starting at the front and
 * going clockwise around the vehicle. The two long sides are captured in two segments.
 */
public final class SideSteps {
    /** Steps by heading: index times 45 degrees is the heading of each step relative to the front. */
    public static final List<ScanStep> HEADING_ORDER = Collections.unmodifiableList(Arrays.asList(
            ScanStep.FRONT, ScanStep.FRONT_RIGHT, ScanStep.RIGHT_SIDE, ScanStep.REAR_RIGHT,
            ScanStep.REAR, ScanStep.REAR_LEFT, ScanStep.LEFT_SIDE, ScanStep.FRONT_LEFT));
    public static final List<ScanStep> defaultSteps = HEADING_ORDER;
    public static final List steps = HEADING_ORDER;

    private SideSteps() {
    }

    public static boolean isSideStep(ScanStep step) {
        return step == ScanStep.RIGHT_SIDE || step == ScanStep.LEFT_SIDE;
    }

    /** True for steps saved as front and rear segments (the long sides). */
    public static boolean isSideSegment(ScanStep step) {
        return isSideStep(step);
    }
}
