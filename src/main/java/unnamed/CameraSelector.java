package unnamed;

/** Picks the back or the front lens; wraps the CameraX selector for that lens. */
public final class CameraSelector {
    public static final CameraSelector BACK_CAMERA =
            new CameraSelector(androidx.camera.core.CameraSelector.DEFAULT_BACK_CAMERA, androidx.camera.core.CameraSelector.LENS_FACING_BACK);
    public static final CameraSelector FRONT_CAMERA =
            new CameraSelector(androidx.camera.core.CameraSelector.DEFAULT_FRONT_CAMERA, androidx.camera.core.CameraSelector.LENS_FACING_FRONT);

    public final androidx.camera.core.CameraSelector selector;
    public final int lensFacing;

    public CameraSelector(androidx.camera.core.CameraSelector selector, int lensFacing) {
        this.selector = selector;
        this.lensFacing = lensFacing;
    }
}
