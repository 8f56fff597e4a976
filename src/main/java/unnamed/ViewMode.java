package unnamed;

/**
 * How the preview is drawn: PERFORMANCE uses a SurfaceView, COMPATIBLE a TextureView (needed when
 * the preview is animated, clipped or mixed with other views).
 */
public enum ViewMode {
    PERFORMANCE,
    COMPATIBLE
}
