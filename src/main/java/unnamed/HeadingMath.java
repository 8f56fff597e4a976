package unnamed;

import java.util.List;

/** Compass arithmetic for the walk-around: degrees in [0, 360) and 45-degree sectors. */
public final class HeadingMath {
    public static final List SECTORS = SideSteps.HEADING_ORDER;
    /** How far (degrees) the heading may be from a step's heading and still count as in it. */
    public final float tolerance = 30f;

    public static float normalize(float degrees) {
        float value = degrees % 360f;
        return value < 0f ? value + 360f : value;
    }

    /** Signed shortest turn from a to b, in (-180, 180]. */
    public static float delta(float a, float b) {
        float d = normalize(b - a);
        return d > 180f ? d - 360f : d;
    }

    /** The step whose 45-degree sector contains the heading. */
    public final ScanStep sectorFor(float heading) {
        return (ScanStep) SECTORS.get(Math.round(normalize(heading) / 45f) % 8);
    }
}
