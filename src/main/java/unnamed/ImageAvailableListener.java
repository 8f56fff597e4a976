package unnamed;

/** Told when a new image is available in a reader. */
public interface ImageAvailableListener {
    void onImageAvailable(CameraImageReader reader);
}
