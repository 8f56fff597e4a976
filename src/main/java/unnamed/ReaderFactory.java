package unnamed;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.concurrent.Executor;

/** Creates image readers backed by android.media.ImageReader. */
public final class ReaderFactory {
    private ReaderFactory() {
    }

    public static ImageReaderProxy create(int width, int height, int format, int maxImages) {
        return new PlatformReader(ImageReader.newInstance(width, height, format, maxImages));
    }

    private static final class PlatformReader implements ImageReaderProxy {
        private final ImageReader reader;

        PlatformReader(ImageReader reader) {
            this.reader = reader;
        }

        @Override
        public Surface getSurface() {
            return reader.getSurface();
        }

        @Override
        public Image acquireLatestImage() {
            return reader.acquireLatestImage();
        }

        @Override
        public void setListener(ReaderListener listener, Executor executor) {
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            reader.setOnImageAvailableListener(r -> executor.execute(() -> listener.onImageAvailable(this)),
                    new Handler(looper));
        }

        @Override
        public void close() {
            reader.close();
        }
    }
}
