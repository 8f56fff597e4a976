package unnamed;

import androidx.camera.video.FallbackStrategy;

/**
 * What to record when no wanted quality is supported: rule 0 none, 1 higher or lower, 2 higher,
 * 3 lower or higher, 4 lower than the given quality.
 */
public final class FallbackRule {
    public static final FallbackRule NONE = new FallbackRule(null, 0);

    public final VideoQuality quality;
    public final int rule;

    public FallbackRule(VideoQuality quality, int rule) {
        this.quality = quality;
        this.rule = rule;
    }

    /** The CameraX strategy for this rule, or null for NONE. */
    public final FallbackStrategy toStrategy() {
        switch (rule) {
            case 1:
                return FallbackStrategy.higherQualityOrLowerThan(quality.quality);
            case 2:
                return FallbackStrategy.higherQualityThan(quality.quality);
            case 3:
                return FallbackStrategy.lowerQualityOrHigherThan(quality.quality);
            case 4:
                return FallbackStrategy.lowerQualityThan(quality.quality);
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return "FallbackRule{quality=" + quality + ", rule=" + rule + "}";
    }
}
