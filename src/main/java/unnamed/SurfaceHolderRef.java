package unnamed;

/** A use of an open camera; the camera registry counts these to know when it may release. */
public final class SurfaceHolderRef {
    public final CameraStateSource camera;

    public SurfaceHolderRef(CameraStateSource camera) {
        this.camera = camera;
    }

    public final CameraStateSource getCamera() {
        return camera;
    }
}
