package unnamed;

/**
 * What a clipped source is built from: the child source ({@link #durationUs}), the requested
 * clipping ({@link #startUs}) and whether later media item updates may move the clip
 * ({@link #endUs}).
 */
public final class WindowDefinition {
    public final ChildSource durationUs;
    public final TimelineSource startUs;
    public final boolean endUs;

    public WindowDefinition(ChildSource source, TimelineSource clipping, boolean allowDynamicUpdates) {
        this.durationUs = source;
        this.startUs = clipping;
        this.endUs = allowDynamicUpdates;
    }
}
