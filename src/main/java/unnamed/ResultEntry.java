package unnamed;

/** A capture result waiting for its image; the image is attached when it arrives. */
public final class ResultEntry {
    public final ImageTransform result;
    public Object image;

    public ResultEntry(ImageTransform result) {
        this.result = result;
    }
}
