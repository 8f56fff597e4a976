package unnamed;

import android.net.Uri;

import androidx.camera.core.ImageCaptureException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * The photo use case. Rotation goes to the CameraX ImageCapture; the picture itself comes from
 * the camera device (CameraStandIn here) and is written to the options' file on the executor.
 */
public final class ImageCapture {
    public final androidx.camera.core.ImageCapture delegate;
    public int targetRotation;

    public ImageCapture(androidx.camera.core.ImageCapture delegate) {
        this.delegate = delegate;
        this.targetRotation = delegate.getTargetRotation();
    }

    public final void setTargetRotation(int rotation) {
        targetRotation = rotation;
        delegate.setTargetRotation(rotation);
    }

    /** Takes one JPEG and saves it; the callback hears onImageSaved or onError on the executor. */
    public final void takePicture(ImageCaptureOptions options, Executor executor, androidx.camera.core.ImageCapture.OnImageSavedCallback callback) {
        int rotation = targetRotation;
        executor.execute(() -> {
            callback.onCaptureStarted();
            try (FileOutputStream out = new FileOutputStream(options.file)) {
                out.write(CameraStandIn.takePicture(rotation));
            } catch (IOException | RuntimeException e) {
                callback.onError(new ImageCaptureException(androidx.camera.core.ImageCapture.ERROR_FILE_IO, "Failed to write the photo", e));
                return;
            }
            callback.onImageSaved(new androidx.camera.core.ImageCapture.OutputFileResults(Uri.fromFile(options.file)));
        });
    }
}
