package unnamed;

/**
 * A processed camera image and the JPEG quality (1 to 100) to encode it with.
 */
public final class ImageProxyBundle {
    public final ProcessedImage processed;
    public final int quality;

    public ImageProxyBundle(ProcessedImage processed, int quality) {
        this.processed = processed;
        this.quality = quality;
    }
}
