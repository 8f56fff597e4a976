package unnamed;

import android.os.Handler;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;

/**
 * A capture session being opened: its quirk config, the repository of open sessions
 * ({@link #layoutHelper}), the lock guarding it, whether it is closed, the handler and future of
 * the opening, the surfaces it holds ({@link #releasers}) and the completer of the opening.
 */
public final class DeferrableSurface {
    public final FlashQuirkState config;
    public final GalleryLayoutHelper layoutHelper;
    public final Handler handler;
    public final Object lock = new Object();
    public boolean closed;
    public ListenableFuture sessionFuture;
    public List releasers;
    public ResultCallback2 completer;
    public boolean surfaceClosed;

    public DeferrableSurface(FlashQuirkState config, GalleryLayoutHelper layoutHelper, Handler handler) {
        this.config = config;
        this.layoutHelper = layoutHelper;
        this.handler = handler;
    }

    public void debugLog(String message) {
        android.util.Log.d("SyncCaptureSession", "[" + this + "] " + message);
    }

    /** Closes the surfaces this session still holds, as a quirk needs before a new session opens. */
    public void finishClose() {
        synchronized (lock) {
            if (releasers != null) {
                for (Object releaser : releasers) {
                    ((SurfaceReleaser) releaser).release();
                }
                releasers = null;
            }
            surfaceClosed = true;
        }
    }
}
