package unnamed;

/**
 * A candidate track for selection: its renderer, group and index, the parameters it was judged
 * by, its format support flags, preferred mime type, rotation and whether it fits the size limit.
 * Tracks compare by fit first, then by pixel count.
 */
public final class CaptureDispatcher2 implements Comparable<CaptureDispatcher2> {
    public final int rendererIndex;
    public final FormatGroup group;
    public final int trackIndex;
    public final Format2 format;
    public final SelectionParameters parameters;
    public final int formatSupport;
    public final String preferredMimeType;
    public final int rotation;
    public final boolean isWithinMaxSize;

    public CaptureDispatcher2(int rendererIndex, FormatGroup group, int trackIndex, SelectionParameters parameters,
            int formatSupport, String preferredMimeType, int rotation, boolean isWithinMaxSize) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.format = group.formats[trackIndex];
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.preferredMimeType = preferredMimeType;
        this.rotation = rotation;
        this.isWithinMaxSize = isWithinMaxSize;
    }

    /** Whether the renderer handles the format (support 4). */
    public boolean isSupported() {
        return (formatSupport & 7) == 4;
    }

    @Override
    public int compareTo(CaptureDispatcher2 other) {
        if (isWithinMaxSize != other.isWithinMaxSize) {
            return isWithinMaxSize ? 1 : -1;
        }
        if (isSupported() != other.isSupported()) {
            return isSupported() ? 1 : -1;
        }
        boolean preferred = preferredMimeType != null && preferredMimeType.equals(format.sampleMimeType);
        boolean otherPreferred = preferredMimeType != null && preferredMimeType.equals(other.format.sampleMimeType);
        if (preferred != otherPreferred) {
            return preferred ? 1 : -1;
        }
        return Integer.compare(format.pixelCount(), other.format.pixelCount());
    }
}
