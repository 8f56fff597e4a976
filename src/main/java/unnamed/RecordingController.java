package unnamed;

import android.util.Log;

/**
 * Whether recording may run, and the recording state (4 recording, 5 paused). refresh re-reads
 * the state after enabling: a paused recording resumes, unless it must stay paused.
 */
public final class RecordingController {
    public boolean enabled;
    public int state;

    public final void refresh(boolean keepPaused) {
        if (!enabled) {
            return;
        }
        if (state == 5 && !keepPaused) {
            state = 4;
        }
        Log.d("Recorder", "Recording refreshed, state " + state);
    }
}
