package unnamed;

/**
 * Handles taps on a view. quickTap tells onTap that the tap came within 300 ms of the previous
 * one; the action to run receives that flag.
 */
public final class TapHandler {
    public long lastTapTime;
    public boolean quickTap;
    public final TapAction action;

    public TapHandler(TapAction action) {
        this.action = action;
    }

    public final void onTap() {
        action.onTap(quickTap);
    }

    /** The action of a tap. */
    public interface TapAction {
        void onTap(boolean quickTap);
    }
}
