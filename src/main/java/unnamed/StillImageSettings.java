package unnamed;

import android.content.Context;

/** Settings for loading still images into an export: the context and the frame rate to show them at. */
public final class StillImageSettings {
    public final Context context;
    public final int frameRate;

    public StillImageSettings(Context context, int frameRate) {
        this.context = context;
        this.frameRate = frameRate;
    }
}
