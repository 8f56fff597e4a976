package unnamed;

/**
 * A media item: id, clipping bounds, where to load it from ({@link #drmData}, also as
 * {@link #b}), live settings and metadata.
 */
public final class MediaTimelineHolder {
    public final String mediaId;
    public final ClippingBounds windowDefinition;
    public final DrmData drmData;
    public final DrmData b;
    public final Manifest manifest;
    public final MediaInfo mediaInfo;
    public final RequestInfo requestInfo;

    public MediaTimelineHolder(String mediaId, ClippingBounds windowDefinition, DrmData drmData,
            Manifest manifest, MediaInfo mediaInfo, RequestInfo requestInfo) {
        this.mediaId = mediaId;
        this.windowDefinition = windowDefinition;
        this.drmData = drmData;
        this.b = drmData;
        this.manifest = manifest;
        this.mediaInfo = mediaInfo;
        this.requestInfo = requestInfo;
    }
}
