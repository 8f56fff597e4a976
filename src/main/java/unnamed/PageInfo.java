package unnamed;

/**
 * The part of the shown report page that is on screen, as fractions 0..1 of the page, with the
 * zoom it is shown at. Used to render that part again at full sharpness.
 */
public final class PageInfo {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float scale;
    public final int viewWidth;
    public final int viewHeight;

    public PageInfo(float left, float top, float right, float bottom, float scale, int viewWidth, int viewHeight) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.scale = scale;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }
}
