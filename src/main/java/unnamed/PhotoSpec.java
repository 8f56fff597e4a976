package unnamed;

/**
 * How report photos are decoded: the largest and fallback edge size in pixels, the JPEG quality,
 * the session flavor and id, and whether to decode sampled.
 */
public final class PhotoSpec {
    public final int maxSize;
    public final int minSize;
    public final int quality;
    public final String sessionType;
    public final String sessionId;
    public final boolean sampled;

    public PhotoSpec(int maxSize, int minSize, int quality, String sessionType, String sessionId, boolean sampled) {
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.quality = quality;
        this.sessionType = sessionType;
        this.sessionId = sessionId;
        this.sampled = sampled;
    }
}
