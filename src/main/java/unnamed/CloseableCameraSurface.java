package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera surface that can be closed once. lock guards its state; releasers lists the releasers to run
 * when it closes; isOpen() is true while it is still open.
 */
public final class CloseableCameraSurface {
    public final Object lock = new Object();
    public List<SurfaceReleaser> releasers = new ArrayList<>();
    private boolean closed;

    public boolean isOpen() {
        synchronized (lock) {
            return !closed;
        }
    }

    /** Closes the surface; reason goes to the log. */
    public void close(String reason) {
        synchronized (lock) {
            if (!closed) {
                closed = true;
                Log.d("DeferrableSurface", reason);
            }
        }
    }
}
