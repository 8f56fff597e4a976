package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * An image reader: size (p width, b height), image format (c), capacity (i), its surface, the
 * latest (h) or next (r) image, and the image-available listener (k set, j clear).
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
