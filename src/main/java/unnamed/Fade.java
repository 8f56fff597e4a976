package unnamed;

import android.view.View;

/** Fades views in (mode 1) or out (mode 2) as they appear or disappear; captures alpha. */
public final class Fade extends Transition {
    public static final int IN = 1;
    public static final int OUT = 2;
    public final int mode;

    public Fade(int mode) {
        this.mode = mode;
    }

    @Override
    public void captureValues(TransitionValueSet values, boolean start) {
        View view = values.view;
        values.values.put("fade:alpha", view.getAlpha());
        values.values.put("fade:visibility", view.getVisibility());
    }
}
