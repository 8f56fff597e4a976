package unnamed;

/**
 * A follow-up step of a SelectionTracker, chosen by kind. Kind 2 checks again, after a release,
 * whether every entry is released and finishes the job if so. Any other kind moves the anchor
 * off a released entry.
 */
public final class SelectionRunnable implements Runnable {
    public final SelectionTracker tracker;
    public final int kind;

    public SelectionRunnable(SelectionTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (tracker) {
            switch (kind) {
                case 2: {
                    boolean allReleased = true;
                    for (int i = 0; i < tracker.entries.size(); i++) {
                        if (!tracker.entries.valueAt(i).released) {
                            allReleased = false;
                            break;
                        }
                    }
                    tracker.complete = allReleased;
                    if (allReleased) {
                        tracker.listener.finish();
                    }
                    return;
                }
                default:
                    tracker.clearActive();
            }
        }
    }
}
