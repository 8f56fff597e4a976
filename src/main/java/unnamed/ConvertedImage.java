package unnamed;

/** An RGBA_8888 image produced by converting a YUV camera image; closing returns it to its reader. */
public interface ConvertedImage extends androidx.camera.core.ImageProxy {
}
