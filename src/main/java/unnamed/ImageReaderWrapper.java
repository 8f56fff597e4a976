/*
 * Wraps another CameraImageReader so that each image it hands out is counted and returned inside a
 * SingleCloseImage that carries a shared close listener. Every method takes the lock before it
 * touches the delegate, so acquiring, counting and closing run one at a time. closeWhenIdle marks
 * the reader as closing and shuts it down only when acquiredCount is zero. close releases the
 * surface captured at construction and then closes the delegate.
 */
package unnamed;

import android.view.Surface;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ImageReaderWrapper implements CameraImageReader {

    public Object delegate;
    public final Object listener;
    public Object surface;
    public Object lock;
    /**
     * Number of images acquired through this wrapper. It rises under the lock on each non-null
     * acquire, and closeWhenIdle compares it with zero.
     */
    public int acquiredCount;
    public boolean closing;
    public Object signatureAlgorithm;

    public ImageReaderWrapper() {
        closing = false;
        lock = "";
        acquiredCount = 0;
        listener = new ArrayList<>();
        delegate = "";
        surface = "";
        signatureAlgorithm = "SHA256withECDSA";
    }

    /**
     * Reads the delegate's surface once here, and close later releases this captured object rather
     * than whatever getSurface returns at that time. The close listener is created once with this
     * wrapper, and that same instance is attached to every wrapped image.
     */
    public ImageReaderWrapper(CameraImageReader imageReaderProxy) {
        lock = new Object();
        acquiredCount = 0;
        closing = false;
        listener = new ReaderImageCloseListener(1, this);
        delegate = imageReaderProxy;
        surface = imageReaderProxy.getSurface();
    }

    /**
     * Marks the reader as closing and closes it right away if no image is outstanding.
     */
    public void closeWhenIdle() {
        synchronized (lock) {
            closing = true;
            ((CameraImageReader) delegate).clearOnImageAvailableListener();

            // While an image is still out the reader stays open, with closing left true and the
            // delegate's listener already cleared.
            if (acquiredCount == 0) {
                close();
            }
        }
    }

    @Override
    public int getHeight() {
        synchronized (lock) {
            return ((CameraImageReader) delegate).getHeight();
        }
    }

    @Override
    public int getImageFormat() {
        synchronized (lock) {
            return ((CameraImageReader) delegate).getImageFormat();
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            // The captured surface is released before the delegate is closed, and a null surface
            // is skipped.
            final Surface a = (Surface) surface;
            if (a != null) {
                a.release();
            }
            ((CameraImageReader) delegate).close();
        }
    }

    @Override
    public Surface getSurface() {
        synchronized (lock) {
            return ((CameraImageReader) delegate).getSurface();
        }
    }

    @Override
    public CloseableImage acquireLatestImage() {
        synchronized (lock) {
            ForwardingImage img = null;
            final CloseableImage h = ((CameraImageReader) delegate).acquireLatestImage();
            // A null result from the delegate is returned as null and leaves the count unchanged.
            if (h != null) {
                acquiredCount++;
                img = new SingleCloseImage(h);
                img.addCloseListener((ReaderImageCloseListener) listener);
            }
            return img;
        }
    }

    @Override
    public int getMaxImages() {
        synchronized (lock) {
            return ((CameraImageReader) delegate).getMaxImages();
        }
    }

    @Override
    public void clearOnImageAvailableListener() {
        synchronized (lock) {
            ((CameraImageReader) delegate).clearOnImageAvailableListener();
        }
    }

    /**
     * Forwards the listener to the delegate, wrapped together with this reader.
     */
    @Override
    public void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor) {
        // The forwarder is given this wrapper together with the caller's listener, and the
        // delegate's listener is replaced while the lock is held.
        synchronized (lock) {
            ((CameraImageReader) delegate).setOnImageAvailableListener(new ImageAvailableForwarder(this, 19, listener), executor);
        }
    }

    @Override
    public int getWidth() {
        synchronized (lock) {
            return ((CameraImageReader) delegate).getWidth();
        }
    }

    @Override
    public CloseableImage acquireNextImage() {
        synchronized (lock) {
            ForwardingImage img = null;
            final CloseableImage image = ((CameraImageReader) delegate).acquireNextImage();
            // Same wrapping and counting as acquireLatestImage, applied to the delegate's next
            // image.
            if (image != null) {
                acquiredCount++;
                img = new SingleCloseImage(image);
                img.addCloseListener((ReaderImageCloseListener) listener);
            }
            return img;
        }
    }
}
