package unnamed;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

/**
 * A capture failed while its image was encoded or its Exif read; reported as an unknown capture
 * error with the underlying cause.
 */
public final class ImageEncodeException extends ImageCaptureException {
    public ImageEncodeException(String message, Throwable cause) {
        super(ImageCapture.ERROR_UNKNOWN, message, cause);
    }
}
