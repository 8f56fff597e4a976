package unnamed;

/** Lists the ids of the cameras the device has. */
public interface CameraIdSource {
    String[] getCameraIds() throws CameraAccessError;
}
