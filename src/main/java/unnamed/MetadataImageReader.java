package unnamed;

import android.media.Image;
import android.view.Surface;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * An image reader whose images go with the capture results of their requests. The reader's
 * {@link #callback} is added to the capture request; each completed result waits here until the
 * image of that capture is taken, and {@link #lastResult} is the result of the image taken last.
 * A failed capture brings no image, so nothing waits for it.
 */
public final class MetadataImageReader implements ImageReaderProxy {
    private final ImageReaderProxy delegate;
    private final int maxImages;
    private final ArrayDeque<Object> results = new ArrayDeque<>();
    public Object lastResult;

    /** Hears the capture results of the requests that target this reader's surface. */
    public final CaptureCallback callback = new CaptureCallback() {
        @Override
        public void onCaptureCompleted(int requestId, Object result) {
            synchronized (MetadataImageReader.this) {
                // At most maxImages images can be out, so older results have no image to wait for.
                if (results.size() == maxImages) {
                    results.removeFirst();
                }
                results.addLast(result);
            }
        }

        @Override
        public void onCaptureFailed(int requestId, Object failure) {
            // No image follows a failed capture.
        }
    };

    public MetadataImageReader(int width, int height, int format, int maxImages) {
        this.delegate = ReaderFactory.create(width, height, format, maxImages);
        this.maxImages = maxImages;
    }

    @Override
    public Surface getSurface() {
        return delegate.getSurface();
    }

    @Override
    public synchronized Image acquireLatestImage() {
        Image image = delegate.acquireLatestImage();
        if (image != null) {
            lastResult = results.pollLast();
            results.clear();
        }
        return image;
    }

    @Override
    public void setListener(ReaderListener listener, Executor executor) {
        delegate.setListener(listener, executor);
    }

    @Override
    public synchronized void close() {
        results.clear();
        delegate.close();
    }
}
