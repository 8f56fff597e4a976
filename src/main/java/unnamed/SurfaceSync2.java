package unnamed;

import android.view.SurfaceControl;

/** Creates surface transactions. */
public final class SurfaceSync2 {
    private SurfaceSync2() {
    }

    public static SurfaceControl.Transaction newTransaction() {
        return new SurfaceControl.Transaction();
    }
}
