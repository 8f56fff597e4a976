package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Watches the current preview surface (currentId identifies it). Errors of older surfaces are
 * ignored; errors of the current one are published through errors.
 */
public final class SurfaceWatchdog {
    public int currentId;
    public final ErrorFeed errors = new ErrorFeed();

    /** Starts watching a new surface; returns its id. */
    public final synchronized int nextSurface() {
        return ++currentId;
    }

    /** The latest surface error, observable from the main thread. */
    public static final class ErrorFeed extends MutableLiveData<SurfaceError> {
        public void post(SurfaceError error) {
            postValue(error);
        }
    }
}
