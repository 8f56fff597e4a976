/*
 * Static helpers that change a 4x4 OpenGL texture matrix in place, wrapping a rotation or a
 * vertical flip in translations so it acts about the centre of texture space, not the origin.
 */
package unnamed;

import android.opengl.Matrix;

public abstract class TextureMatrices {
    public static void rotateTextureMatrix(float[] matrix, float rotationDegrees) {
        // Matrix post-multiplies, so a coordinate is shifted by -0.5, rotated about z, then
        // shifted back; 90 degrees maps (1, 0.5) to (0.5, 1).
        Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0);
        Matrix.rotateM(matrix, 0, rotationDegrees, 0, 0, 1);
        Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0);
    }

    public static void flipTextureMatrix(float[] matrix) {
        // Mirrors y about 0.5 so v becomes 1 - v and x stays, for example 0.2 maps to 0.8.
        Matrix.translateM(matrix, 0, 0.0f, 0.5f, 0);
        Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1);
        final float[] fArr = matrix;
        final int i = 0;
        final float f3 = -0.0f;
        final float f4 = -0.5f;
        final float f5 = 0.0f;
        Matrix.translateM(fArr, i, f3, f4, f5);
    }
}
