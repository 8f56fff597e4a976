package unnamed;

/**
 * How the camera preview is scaled into its view. The constants have the names of
 * androidx.camera.view.PreviewView.ScaleType and map to it by name.
 */
public enum PreviewScaleType {
    FILL_START,
    FILL_CENTER,
    FILL_END,
    FIT_START,
    FIT_CENTER,
    FIT_END
}
