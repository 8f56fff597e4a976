package unnamed;

import java.util.List;

/** The result of one detector run: the best target and every target, best first. */
public final class DetectionResult {
    public final Object primary;
    public final Object candidates;

    public DetectionResult(DetectedTarget primary, List<DetectedTarget> candidates) {
        this.primary = primary;
        this.candidates = candidates;
    }
}
