/*
 * Linear interpolation: fraction 0 gives start and 1 gives end, e.g. lerp(2, 6, 0.25) = 2 × 0.75 +
 * 6 × 0.25 = 3.
 */
package unnamed;

public abstract class FloatLerp {
    public static float lerp(float start, float end, float fraction) {
        return start * (1.0F - fraction) + end * fraction;
    }
}
