/*
 * Animator evaluator that combines two Matrix values entry by entry through StringUtils.lerp and
 * records each fraction on the host.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final float[] endValues;
    public final MatrixHost host;
    /**
     * One Matrix is reused on every call, so the object returned by evaluate is overwritten by the
     * next evaluate.
     */
    public final Matrix result;
    public final float[] startValues;

    public MatrixEvaluator(MatrixHost s) {
        super();
        this.host = s;
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.result = new Matrix();
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Matrix start = (Matrix) startValue;
        Matrix end = (Matrix) endValue;
        // The host receives the fraction on every frame, before the matrix is computed.
        host.fraction = fraction;
        start.getValues(startValues);
        end.getValues(endValues);
        for (int i = 0; i < 9; i++) {
            // endValues is overwritten in place and then loaded into result; both arrays hold the
            // 9 entries of a 3x3 matrix.
            endValues[i] = StringUtils.lerp(
                    endValues[i], startValues[i], fraction, startValues[i]);
        }
        result.setValues(endValues);
        return result;
    }
}
