package unnamed;

import android.media.Image;
import android.view.Surface;

import java.util.concurrent.Executor;

/** An image reader as the capture pipeline sees it. */
public interface ImageReaderProxy {
    Surface getSurface();

    /** The newest image, or null when none is waiting; older waiting images are dropped. */
    Image acquireLatestImage();

    void setListener(ReaderListener listener, Executor executor);

    void close();
}
