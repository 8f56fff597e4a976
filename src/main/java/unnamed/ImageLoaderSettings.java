package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import java.util.concurrent.ExecutorService;

/** Settings of an image loader: its executor, decode options and the largest decoded side. */
public final class ImageLoaderSettings {
    public final Context context;
    public final int kind;
    public ExecutorService executorService;
    public BitmapFactory.Options decodeOptions;
    public int maxDimension = -1;

    public ImageLoaderSettings(Context context, int kind) {
        this.context = context.getApplicationContext();
        this.kind = kind;
    }
}
