package unnamed;

import com.velretor.photoflowinspector.ui.autoscan.AutoScanFramingGuideView;

/** Posted view refreshes. Kind 8 unlocks the AI scan framing guide and redraws it. */
public final class DelayedInvalidator implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedInvalidator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
            default: {
                AutoScanFramingGuideView guide = (AutoScanFramingGuideView) target;
                guide.locked = false;
                guide.invalidate();
                break;
            }
        }
    }
}
