package unnamed;

/**
 * A camera image that must be closed once used; CameraX's ImageProxy.
 */
public interface ImageProxy extends androidx.camera.core.ImageProxy {
}
