package unnamed;

import java.util.Objects;

/**
 * A point with a color.
 */
public final class PointColor {

    /**
     * The x coordinate.
     */
    public final int x;

    /**
     * The y coordinate.
     */
    public final int y;

    /**
     * The color.
     */
    public final int color;

    /**
     * @param x     The x coordinate.
     * @param y     The y coordinate.
     * @param color The color.
     */
    public PointColor(int x, int y, int color) {
        this.x = x;
        this.y = y;
        this.color = color | 0xFF000000; // Ensure alpha is fully opaque
    }

    /**
     * @param o The object to compare with.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PointColor that = (PointColor) o;
        // Colors are compared after alpha was forced to 0xFF, so inputs 0x00123456 and 0x80123456
        // give equal points.
        return x == that.x && y == that.y &&
                Integer.valueOf(color).equals(that.color);
    }

    /**
     * Uses the same three fields as equals, so equal points always hash equally.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(color, x, y);
    }
}
