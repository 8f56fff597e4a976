package unnamed;

/** Told about each image an image reader delivers. */
public interface ImageEventListener {
    void recordEvent(ImageEvent event);
}
