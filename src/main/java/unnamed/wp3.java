package unnamed;

import android.content.Context;

/** Settings for loading still images into an export: the context and the frame rate to show them at. */
public final class wp3 {
    public final Context context;
    public final int frameRate;

    public wp3(Context context, int frameRate) {
        this.context = context;
        this.frameRate = frameRate;
    }
}
