package unnamed;

/**
 * Track selection limits: the largest video size (Integer.MAX_VALUE for none) and whether the
 * size may be matched with the viewport rotated.
 */
public final class SelectionParameters {
    public final int maxWidth;
    public final int maxHeight;
    public final boolean allowRotation;

    public SelectionParameters(int maxWidth, int maxHeight, boolean allowRotation) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.allowRotation = allowRotation;
    }
}
