package unnamed;

/** Inset sizes in pixels on each side. */
public final class InsetsBounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
