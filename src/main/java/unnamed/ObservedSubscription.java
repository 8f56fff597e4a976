/*
 * Tracks whether one observer is active within a shared group and keeps the group's counter c in
 * step. setActive moves c up or down by one on a real change. The outermost call then loops until
 * c settles, calling group.g when it rises from zero and group.h when it falls to zero, with
 * group.d flagging that the loop is running. Subclasses supply isValid and may override the empty
 * onActivated hook and onEvent, which returns false by default.
 */
package unnamed;

import androidx.lifecycle.Observer;

public abstract class ObservedSubscription {
    public final ObservedGroup group;
    public int version;
    public boolean active;
    public final Observer<Object> observer;

    public ObservedSubscription(ObservedGroup group, Observer<Object> observer) {
        this.group = group;
        this.version = -1;
        this.observer = observer;
    }

    public final void setActive(boolean activeOnly) {
        if (activeOnly != active) {
            active = activeOnly;
            int delta = activeOnly ? 1 : -1;
            int oldCount = group.c;
            group.c += delta;
            // Only the outermost call processes count changes; nested calls just update the count
            if (!group.d) {
                group.d = true;
                try {
                    // Re-reads c on each pass, so a change made during g or h is handled too; e.g.
                    // old 0 and new 1 calls g once, then the next pass sees 1 again and stops.
                    while (true) {
                        int newCount = group.c;
                        if (oldCount == newCount) {
                            break;
                        }
                        boolean wentFromZeroToOne = oldCount == 0 && newCount > 0;
                        boolean wentFromOneToZero = oldCount > 0 && newCount == 0;
                        oldCount = newCount;
                        if (wentFromZeroToOne) {
                            group.g();
                        } else if (wentFromOneToZero) {
                            group.h();
                        }
                    }
                } finally {
                    // Cleared in finally so an exception from g or h does not leave later calls
                    // skipping the loop.
                    group.d = false;
                }
            }
            // Runs after the count handling, and only when activating.
            if (active) {
                group.c(this);
            }
        }
    }

    public void onActivated() {
    }


    public boolean onEvent(BaseActivity activity) {
        return false;
    }

    public abstract boolean isValid();
}
