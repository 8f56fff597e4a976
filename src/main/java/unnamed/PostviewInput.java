package unnamed;

/** A postview image to convert to a bitmap: the image, its ImageFormat and rotation. */
public final class PostviewInput {
    public final Object image;
    public final int format;
    public final int rotationDegrees;

    public PostviewInput(Object image, int format, int rotationDegrees) {
        this.image = image;
        this.format = format;
        this.rotationDegrees = rotationDegrees;
    }
}
