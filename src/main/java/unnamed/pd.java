package unnamed;

import android.os.Looper;

/** Creates the asset loader for a media item. */
public interface pd {
    rd createAssetLoader(f41 mediaItem, Looper looper, qd listener, od options);
}
