package unnamed;

import android.util.SparseArray;

/** Frames in use by id ({@link #framesInUse}); {@link #onFrameReleased} runs after one is released. */
public class FrameInUseRegistry {
    public final SparseArray framesInUse = new SparseArray();
    public final Runnable onRelease;

    public FrameInUseRegistry(Runnable onRelease) {
        this.onRelease = onRelease;
    }

    /** Called after a frame was released, to let waiting work go on. */
    public void onFrameReleased() {
        if (onRelease != null) {
            onRelease.run();
        }
    }
}
