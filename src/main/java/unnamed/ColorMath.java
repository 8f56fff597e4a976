/*
 * Static color helpers: sRGB channel linearization, a lightness-only Lab to XYZ step handed to
 * ColorSpaces.xyzToArgb, null-safe equality, int comparison, and an exception helper that strips
 * this class's frames from the stack trace.
 */
package unnamed;

import java.util.Arrays;

public abstract class ColorMath {
    public static final float[][] XYZ_TO_CONE_RESPONSE = {{0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] CONE_RESPONSE_TO_XYZ = {{1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f}, {-0.0158415f, -0.03412294f, 1.0499644f}};
    public static final float[] D65_WHITE_POINT = {95.047f, 100.0f, 108.883f};
    public static final float[][] SRGB_TO_XYZ = {{0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f}, {0.01932141f, 0.11916382f, 0.9503448f}};

    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int compareInts(int a, int b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /**
     * Treats the input as L* with a and b at zero, so x and z share one formula; inputs below 1 or
     * above 99 return fixed values without conversion. Example: L*=50 gives fy≈0.569 and
     * cube≈0.184, so XYZ≈(17.5, 18.4, 20.1) after D65 scaling.
     */
    public static int labToArgb(float lstar) {
        if (lstar < 1.0f) return -16777216;
        if (lstar > 99.0f) return -1;

        float fy = (lstar + 16.0f) / 116.0f;
        float y = lstar > 8.0f ? fy * fy * fy : lstar / 903.2963f;
        float cube = fy * fy * fy;
        boolean aboveEpsilon = cube > 0.008856452f;
        float x = aboveEpsilon ? cube : (116.0f * fy - 16.0f) / 903.2963f;
        float z = aboveEpsilon ? cube : (116.0f * fy - 16.0f) / 903.2963f;
        float[] d65 = D65_WHITE_POINT;
        return ColorSpaces.xyzToArgb(x * d65[0], y * d65[1], z * d65[2]);
    }

    /**
     * Returns linear light on a 0–100 scale: c=255 gives 100, while c=10 takes the linear branch,
     * 10/255/12.92×100≈0.30.
     */
    public static float linearizeChannel(int c) {
        float value = c / 255.0f;
        if (value > 0.04045f) {
            value = (float) Math.pow((value + 0.055f) / 1.055f, 2.4000000953674316);
        } else {
            value /= 12.92f;
        }
        return value * 100.0f;
    }

    /**
     * 0.5689655 is 66/116, so this equals the Y that labToArgb computes for L*=50, about 18.42.
     */
    public static float midGrayLuminance() {
        return ((float) Math.pow(0.5689655172413793, 3.0)) * 100.0f;
    }

    public static void throwUninitialized(String name) {
        UninitializedPropertyException ex =
                new UninitializedPropertyException("lateinit property " + name + " has not been initialized", 0);
        trimStackTrace(ex, ColorMath.class.getName());
        throw ex;
    }

    /**
     * Drops every frame up to and including the last one from className; with no match lastMatch
     * stays -1 and the whole trace is kept.
     */
    public static void trimStackTrace(RuntimeException e, String className) {
        StackTraceElement[] trace = e.getStackTrace();
        int lastMatch = -1;

        for (int i = 0, len = trace.length; i < len; i++) {
            if (className.equals(trace[i].getClassName())) {
                lastMatch = i;
            }
        }

        int start = lastMatch + 1;
        int end = trace.length;
        e.setStackTrace(Arrays.copyOfRange(trace, start, end));
    }
}
