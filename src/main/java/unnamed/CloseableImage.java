package unnamed;

/** A camera image: its format (ImageFormat code) and planes. Closing returns it to its reader. */
public interface CloseableImage extends AutoCloseable {
    int getFormat();

    /** The image planes: one for JPEG, three (Y, U, V) for YUV_420_888. */
    ImagePlane[] getPlanes();

    @Override
    void close();
}
