package unnamed;

/** Width and height of a frame in pixels. */
public final class FrameSize {
    public final int width;
    public final int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FrameSize && ((FrameSize) o).width == width && ((FrameSize) o).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }
}
