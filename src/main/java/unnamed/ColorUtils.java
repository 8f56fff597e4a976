/*
 * Arithmetic on packed ARGB ints through android.graphics.Color: composites one color over
 * another, replaces the alpha byte, converts CIE XYZ to sRGB, and blends two colors linearly.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils {
    public static final ThreadLocal threadLocal = new ThreadLocal();

    public static int compositeColors(int foreground, int background) {
        int backgroundAlpha = Color.alpha(background);
        int foregroundAlpha = Color.alpha(foreground);
        // The result alpha is 255 minus the product of both transparencies. Foreground 128 over
        // background 128 gives 255 - 127*127/255 = 192, and an opaque background always gives 255.
        int alpha = 255 - (((255 - foregroundAlpha) * (255 - backgroundAlpha)) / 255);
        return Color.argb(alpha, compositeComponent(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, alpha), compositeComponent(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, alpha), compositeComponent(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, alpha));
    }

    public static int compositeComponent(int foreground, int foregroundAlpha, int background, int backgroundAlpha, int alpha) {
        // A fully transparent result returns 0, which avoids dividing by zero. Red 255 at alpha
        // 128 over an opaque red of 0, with result alpha 255, gives 255*255*128/(255*255) = 128.
        if (alpha == 0) {
            return 0;
        }
        return (((foreground * 255) * foregroundAlpha) + ((background * backgroundAlpha) * (255 - foregroundAlpha))) / (alpha * 255);
    }

    public static int setAlphaComponent(int color, int alpha) {
        // An out-of-range alpha is logged and yields 0 instead of throwing; otherwise the RGB
        // bytes are kept, so 0xFF112233 with alpha 0x80 becomes 0x80112233.
        if (alpha < 0 || alpha > 255) {
            Logger2.error("alpha must be between 0 and 255.");
            return 0;
        }
        return (color & 0xffffff) | (alpha << 24);
    }

    public static int XYZToColor(double x, double y, double z) {
        // Dividing by 100 expects X, Y and Z on a 0 to 100 scale, and components outside sRGB are
        // clamped to 0..255 after rounding.
        double red = (-0.4986d * z + (-1.5372d * y + 3.2406d * x)) / 100.0d;
        double green = (0.0415d * z + (1.8758d * y + -0.9689d * x)) / 100.0d;
        double blue = (1.057d * z + (-0.204d * y + 0.0557d * x)) / 100.0d;
        // sRGB gamma encoding of the linear components.
        double encodedRed = red > 0.0031308d ? (Math.pow(red, 0.4166666666666667d) * 1.055d) - 0.055d : red * 12.92d;
        double encodedGreen = green > 0.0031308d ? (Math.pow(green, 0.4166666666666667d) * 1.055d) - 0.055d : green * 12.92d;
        double encodedBlue = blue > 0.0031308d ? (Math.pow(blue, 0.4166666666666667d) * 1.055d) - 0.055d : blue * 12.92d;
        int roundedRed = (int) Math.round(encodedRed * 255.0d);
        int clampedRed = roundedRed < 0 ? 0 : Math.min(roundedRed, 255);
        int roundedGreen = (int) Math.round(encodedGreen * 255.0d);
        int clampedGreen = roundedGreen < 0 ? 0 : Math.min(roundedGreen, 255);
        int roundedBlue = (int) Math.round(encodedBlue * 255.0d);
        return Color.rgb(clampedRed, clampedGreen, roundedBlue >= 0 ? Math.min(roundedBlue, 255) : 0);
    }

    public static int blendColors(int color1, float ratio, int color2) {
        // Interpolates each channel and truncates the result: ratio 0 returns color1 and ratio 1
        // returns color2, while red 255 against red 0 at ratio 0.5 gives (int) 127.5 = 127.
        float inverseRatio = 1.0f - ratio;
        return Color.argb((int) ((Color.alpha(color2) * ratio) + (Color.alpha(color1) * inverseRatio)), (int) ((Color.red(color2) * ratio) + (Color.red(color1) * inverseRatio)), (int) ((Color.green(color2) * ratio) + (Color.green(color1) * inverseRatio)), (int) ((ratio * Color.blue(color2)) + (inverseRatio * Color.blue(color1))));
    }
}
