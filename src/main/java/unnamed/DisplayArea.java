package unnamed;

/**
 * The DVB display definition: the size of the display and the window inside it where subtitles
 * are drawn. The default is 720x576 with the window covering all of it.
 */
public final class DisplayArea {
    public final int width;
    public final int height;
    public final int horizontalPositionMinimum;
    public final int horizontalPositionMaximum;
    public final int verticalPositionMinimum;
    public final int verticalPositionMaximum;

    public DisplayArea(int width, int height, int horizontalPositionMinimum, int horizontalPositionMaximum,
            int verticalPositionMinimum, int verticalPositionMaximum) {
        this.width = width;
        this.height = height;
        this.horizontalPositionMinimum = horizontalPositionMinimum;
        this.horizontalPositionMaximum = horizontalPositionMaximum;
        this.verticalPositionMinimum = verticalPositionMinimum;
        this.verticalPositionMaximum = verticalPositionMaximum;
    }
}
