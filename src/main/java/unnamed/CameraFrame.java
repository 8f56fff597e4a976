package unnamed;

/** One analysis frame: the image, its size and its rotation relative to the display. */
public final class CameraFrame {
    public final CloseableImage image;
    public final int width;
    public final int height;
    public final Info imageInfo;
    /** Same object as imageInfo. */
    public final Info info;

    public CameraFrame(CloseableImage image, int width, int height, int rotationDegrees) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.imageInfo = new Info(rotationDegrees);
        this.info = imageInfo;
    }

    /** Metadata of a frame. */
    public static final class Info {
        private final int rotation;

        public Info(int rotationDegrees) {
            this.rotation = rotationDegrees;
        }

        /** Clockwise rotation (0, 90, 180, 270) that makes the image upright. */
        public int rotationDegrees() {
            return rotation;
        }
    }
}
