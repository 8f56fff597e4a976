package unnamed;

import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.impl.ImageReaderProxy;

/**
 * An image reader used for one conversion and closed afterwards: CameraX's safe-close reader,
 * which closes the images it handed out together with the reader.
 */
public final class ClosableImageReader extends SafeCloseImageReaderProxy {
    public ClosableImageReader(ImageReaderProxy reader) {
        super(reader);
    }
}
