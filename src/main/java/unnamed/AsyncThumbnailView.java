package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncThumbnailView extends AppCompatImageView {

    public static final ExecutorService EXECUTOR;

    static {
        // There is one shared thread, so thumbnail loads for all views run one at a time.
        EXECUTOR = Executors.newSingleThreadExecutor();
    }

     public final File file;

    public Bitmap bitmap;

    public int loadToken;

    public AsyncThumbnailView(Context context, File file) {
        super(context);
        this.file = file;
        // Visibility 8 is GONE, and importantForAccessibility 2 keeps the view out of
        // accessibility.
        this.setVisibility(8);
        this.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.setPadding(Dimensions.dpToPx(context, 12), Dimensions.dpToPx(context, 12), Dimensions.dpToPx(context, 12), Dimensions.dpToPx(context, 12));
        this.setImportantForAccessibility(2);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach and detach increments loadToken, so a token handed to an earlier task no
        // longer matches once the view is detached or attached again.
        ++this.loadToken;
        final int token = this.loadToken;
        DispatchRunnable2 task = new DispatchRunnable2(token, 7, this);
        EXECUTOR.execute(task);
    }

    @Override
    public final void onDetachedFromWindow() {
        ++this.loadToken;
        // The drawable is cleared before the bitmap is recycled, because drawing a recycled bitmap
        // fails.
        this.setImageDrawable(null);
        Bitmap current = this.bitmap;
        if (current != null) {
            current.recycle();
            this.bitmap = null;
        }

        super.onDetachedFromWindow();
    }
}
