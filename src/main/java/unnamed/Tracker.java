package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

import com.velretor.photoflowinspector.proofcamera.R;

/** Whether the theme tints surfaces by elevation (elevationOverlayEnabled). */
public final class Tracker {
    public final boolean enabled;

    public Tracker(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {R.attr.elevationOverlayEnabled});
        try {
            enabled = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }
}
