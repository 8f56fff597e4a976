package unnamed;

/** Told when the zoom factor changes. */
public interface ZoomListener {
    void onZoomChanged(float zoom);
}
