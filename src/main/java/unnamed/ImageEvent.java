package unnamed;

/** One image delivered by an image reader: its timestamp and the frame number it was given. */
public final class ImageEvent {
    public final long timestampNs;
    public final long frameNumber;

    public ImageEvent(long timestampNs, long frameNumber) {
        this.timestampNs = timestampNs;
        this.frameNumber = frameNumber;
    }
}
