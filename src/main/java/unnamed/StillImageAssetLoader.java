package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loads a still image for an export: decodes it on start and keeps it for durationUs; the bitmap is
 * recycled on release.
 */
public final class StillImageAssetLoader implements ExportAssetLoader {
    public final StillImageSettings settings;
    public final long durationUs;
    private Object source;
    public Bitmap bitmap;

    public StillImageAssetLoader(StillImageSettings settings, long durationUs) {
        this.settings = settings;
        this.durationUs = durationUs;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    @Override
    public void start() {
        if (source == null || bitmap != null) {
            return;
        }
        try {
            if (source instanceof Uri) {
                try (InputStream in = settings.context.getContentResolver().openInputStream((Uri) source)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else {
                bitmap = BitmapFactory.decodeFile(String.valueOf(source));
            }
        } catch (Exception e) {
            bitmap = null;
        }
    }

    @Override
    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
