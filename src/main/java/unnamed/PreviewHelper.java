package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import androidx.exifinterface.media.ExifInterface;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads photo files into image views off the main thread. Each image is decoded at no more than
 * the requested size (powers of two), turned upright from its EXIF orientation and kept in a
 * small memory cache. A view that is given another file, or detached, ignores the older result.
 */
public final class PreviewHelper {
    private static final int TAG_KEY = 0x7f0b0fe1;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) Math.min(32L * 1024 * 1024, Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private volatile boolean closed;

    /** The view's width, or the screen width while it is not laid out yet. */
    public static int viewWidth(View view) {
        int w = view.getWidth();
        return w > 0 ? w : view.getResources().getDisplayMetrics().widthPixels;
    }

    /** The view's height, or the screen height while it is not laid out yet. */
    public static int viewHeight(View view) {
        int h = view.getHeight();
        return h > 0 ? h : view.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Shows placeholderRes (when not 0) and then the decoded file. onLoaded or onError, when
     * given, run on the main thread afterwards.
     */
    public void load(ImageView view, File file, int width, int height, int placeholderRes, Runnable onLoaded, Runnable onError) {
        if (closed || view == null || file == null) {
            return;
        }
        String key = file.getAbsolutePath() + "|" + file.lastModified() + "|" + width + "x" + height;
        view.setTag(TAG_KEY, key);
        Bitmap cached = cache.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            if (onLoaded != null) {
                onLoaded.run();
            }
            return;
        }
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        executor.execute(() -> {
            Bitmap bitmap = closed ? null : decode(file, width, height);
            main.post(() -> {
                if (closed || !key.equals(view.getTag(TAG_KEY))) {
                    return;
                }
                if (bitmap != null) {
                    cache.put(key, bitmap);
                    view.setImageBitmap(bitmap);
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                } else if (onError != null) {
                    onError.run();
                }
            });
        });
    }

    public void loadImage(ImageView view, File file, int width, int height, int placeholderRes, Runnable onLoaded, Runnable onError) {
        load(view, file, width, height, placeholderRes, onLoaded, onError);
    }

    /** Drops any pending result for the view and clears its image. */
    public void detach(ImageView view) {
        view.setTag(TAG_KEY, null);
        view.setImageDrawable(null);
    }

    /** Stops loading and empties the cache; later calls do nothing. */
    public void close() {
        closed = true;
        executor.shutdownNow();
        cache.evictAll();
    }

    /** Null when the file cannot be decoded. */
    static Bitmap decode(File file, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        int w = Math.max(1, width);
        int h = Math.max(1, height);
        while (bounds.outWidth / (sample * 2) >= w && bounds.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            degrees = new ExifInterface(file.getAbsolutePath()).getRotationDegrees();
        } catch (Exception ignored) {
            // No readable EXIF: the pixels are shown as stored.
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
