package unnamed;

/** A camera a capture request is created for, by its Camera2 id and lens facing. */
public final class CameraIdentity {
    public final String cameraId;
    public final int lensFacing;

    public CameraIdentity(String cameraId, int lensFacing) {
        this.cameraId = cameraId;
        this.lensFacing = lensFacing;
    }
}
