package unnamed;

/** Keeps cameras of one lens direction (CameraSelector.LENS_FACING_*). */
public final class LensFacingFilter {
    public final int lensFacing;

    public LensFacingFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
