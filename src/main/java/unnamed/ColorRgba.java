/*
 * Immutable RGBA color with float channels, stored as given with no range check. It also provides
 * two shared constants: opaque white and an orange at alpha 0.8.
 */
package unnamed;

public final class ColorRgba {
    public static final ColorRgba WHITE;
    public static final ColorRgba ORANGE;
    public final float alpha;
    public final float blue;
    public final float green;
    public final float red;

    static {
        WHITE = new ColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
        ORANGE = new ColorRgba(0.86f, 0.35f, 0.10f, 0.8f);
    }

    public ColorRgba(final float red, final float green, final float blue, final float alpha) {
        super();
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
