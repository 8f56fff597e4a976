package unnamed;

/** The free space around the camera frame, in pixels, where stamps may be drawn. */
public final class StampInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public StampInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
