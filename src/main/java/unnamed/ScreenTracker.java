package unnamed;

import android.os.Bundle;
import android.util.Log;

/** Tracks screen changes; each change is recorded as the current screen with its time. */
public class ScreenTracker {
    public ScreenInfo previousScreen;
    public ScreenInfo currentScreen;
    public long lastChangeMs;

    /** Records a move from previous to current screen at timeMs; new marks a new activity. */
    public void recordScreenChange(ScreenInfo previous, ScreenInfo current, long timeMs, boolean isNew, Bundle extras) {
        synchronized (this) {
            previousScreen = previous;
            currentScreen = current;
            lastChangeMs = timeMs;
        }
        if (current != null) {
            Log.v("FA", "Screen view: " + current.screenName + " (" + current.screenClass + "), new=" + isNew);
        }
    }
}
