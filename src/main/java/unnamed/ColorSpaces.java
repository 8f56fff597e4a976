package unnamed;

import androidx.core.graphics.ColorUtils;

/** Colour space conversions. */
public final class ColorSpaces {
    private ColorSpaces() {
    }

    /** CIE XYZ (D65, Y in 0..100) to an opaque sRGB colour. */
    public static int xyzToArgb(float x, float y, float z) {
        return ColorUtils.XYZToColor(x, y, z);
    }
}
