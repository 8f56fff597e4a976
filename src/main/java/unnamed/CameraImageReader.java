package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * An image reader: size (getWidth, getHeight), image format (getImageFormat), capacity (getMaxImages), its surface, the
 * latest (acquireLatestImage) or next (acquireNextImage) image, and the image-available listener (setOnImageAvailableListener, clearOnImageAvailableListener).
 */
public interface CameraImageReader extends AutoCloseable {
    int getHeight();

    int getImageFormat();

    @Override
    void close();

    Surface getSurface();

    CloseableImage acquireLatestImage();

    int getMaxImages();

    void clearOnImageAvailableListener();

    void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor);

    int getWidth();

    CloseableImage acquireNextImage();
}
