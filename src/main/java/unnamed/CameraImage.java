package unnamed;

/**
 * A camera frame (YUV or JPEG planes) that must be closed once read.
 */
public interface CameraImage extends ImageProxy {
}
