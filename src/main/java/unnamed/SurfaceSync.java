package unnamed;

import android.window.SurfaceSyncGroup;

/** Creates surface sync groups (API 34+). */
public final class SurfaceSync {
    private SurfaceSync() {
    }

    public static SurfaceSyncGroup create() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}
