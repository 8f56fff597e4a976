package unnamed;

import android.net.Uri;

/** A capture being saved to storage; its listener is told where the image ended up. */
public final class ImageSaverTask {
    public final ResultListener resultListener;

    public ImageSaverTask(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /** Told on the caller's executor once the image is saved. */
    public interface ResultListener {
        void onSaved(Uri savedLocation);
    }
}
