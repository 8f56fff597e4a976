package unnamed;

/**
 * Provides a surface when the preview asks for one.
 */
public interface StateCallback {
    void onSurfaceRequested(PreviewSurfaceRequest request);
}
