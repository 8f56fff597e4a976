package unnamed;

import android.util.SparseArray;

/**
 * Tracks the inputs of a media job by id. One entry is the anchor (the active input), -1 when
 * none is set. When every entry has been released the job is complete and its listener
 * finishes. Callers synchronise on the tracker.
 */
public final class SelectionTracker {
    public final SparseArray<SelectionEntry> entries = new SparseArray<>();
    public final SerialRunner handler;
    public final UploadManager listener;
    public int anchor = -1;
    public boolean complete;

    public SelectionTracker(SerialRunner handler, UploadManager listener) {
        this.handler = handler;
        this.listener = listener;
    }

    /** Moves the anchor to the first entry not yet released; with none left it stays put. */
    public void clearActive() {
        for (int i = 0; i < entries.size(); i++) {
            if (!entries.valueAt(i).released) {
                anchor = entries.keyAt(i);
                return;
            }
        }
    }
}
