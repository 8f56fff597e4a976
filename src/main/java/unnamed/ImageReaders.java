package unnamed;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/** Image readers backed by android.media.ImageReader. */
public final class ImageReaders {
    private ImageReaders() {
    }

    public static CameraImageReader create(int width, int height, int format, int maxImages) {
        return new Reader(ImageReader.newInstance(width, height, format, maxImages));
    }

    private static final class Reader implements CameraImageReader {
        private final ImageReader reader;

        Reader(ImageReader reader) {
            this.reader = reader;
        }

        @Override
        public int getHeight() {
            return reader.getHeight();
        }

        @Override
        public int getImageFormat() {
            return reader.getImageFormat();
        }

        @Override
        public void close() {
            reader.close();
        }

        @Override
        public Surface getSurface() {
            return reader.getSurface();
        }

        @Override
        public CloseableImage acquireLatestImage() {
            Image image = reader.acquireLatestImage();
            return image == null ? null : new ImageAdapter(image);
        }

        @Override
        public int getMaxImages() {
            return reader.getMaxImages();
        }

        @Override
        public void clearOnImageAvailableListener() {
            reader.setOnImageAvailableListener(null, null);
        }

        @Override
        public void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor) {
            reader.setOnImageAvailableListener(r -> executor.execute(() -> listener.onImageAvailable(this)),
                    new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()));
        }

        @Override
        public int getWidth() {
            return reader.getWidth();
        }

        @Override
        public CloseableImage acquireNextImage() {
            Image image = reader.acquireNextImage();
            return image == null ? null : new ImageAdapter(image);
        }
    }

    private static final class ImageAdapter implements CloseableImage {
        private final Image image;

        ImageAdapter(Image image) {
            this.image = image;
        }

        @Override
        public int getFormat() {
            return image.getFormat();
        }

        @Override
        public ImagePlane[] getPlanes() {
            Image.Plane[] planes = image.getPlanes();
            ImagePlane[] out = new ImagePlane[planes.length];
            for (int i = 0; i < planes.length; i++) {
                Image.Plane plane = planes[i];
                out[i] = new ImagePlane() {
                    @Override
                    public ByteBuffer buffer() {
                        return plane.getBuffer();
                    }

                    @Override
                    public int rowStride() {
                        return plane.getRowStride();
                    }

                    @Override
                    public int pixelStride() {
                        return plane.getPixelStride();
                    }
                };
            }
            return out;
        }

        @Override
        public void close() {
            image.close();
        }
    }
}
