/*
 * Interpolates floats the way FloatEvaluator does but snaps results below 0.1 to zero.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class ThresholdFloatEvaluator implements TypeEvaluator {
    public FloatEvaluator floatEvaluator;

    @Override
    public final Object evaluate(float f, Object startValue, Object endValue) {
        float evaluate = this.floatEvaluator.evaluate(f, (Float) startValue, (Float) endValue);
        // For example, 0.05 becomes 0, while 0.1 is returned unchanged.
        return evaluate < 0.1f ? 0.0f : evaluate;
    }
}
