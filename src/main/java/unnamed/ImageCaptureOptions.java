package unnamed;

import androidx.camera.core.ImageCapture;

import java.io.File;

/** Where a photo goes: the target file, as CameraX output file options. */
public final class ImageCaptureOptions {
    public final File file;
    public final ImageCapture.OutputFileOptions options;

    public ImageCaptureOptions(File file) {
        this.file = file;
        this.options = new ImageCapture.OutputFileOptions.Builder(file).build();
    }
}
