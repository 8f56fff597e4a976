package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * Two roles. Built with an AppDelegateBase it is an auto night-mode manager: it registers a
 * receiver for the filter its subclass gives and refreshes the delegate on each broadcast. Built
 * with a segment count it is an indeterminate progress animator delegate holding that many
 * active segments, which its subclass animates.
 */
public abstract class ReceiverBase {
    public final AppDelegateBase owner;
    /** The active segments (ActiveSegment) of the progress role; empty for the night-mode role. */
    public final ArrayList segments = new ArrayList();
    private DispatchingReceiver receiver;

    protected ReceiverBase(AppDelegateBase owner) {
        this.owner = owner;
    }

    protected ReceiverBase(int segmentCount) {
        this.owner = null;
        for (int i = 0; i < segmentCount; i++) {
            segments.add(new ActiveSegment());
        }
    }

    /** The broadcasts that may change the state; null means nothing to listen to. */
    public IntentFilter createIntentFilter() {
        return null;
    }

    /** The night mode this manager decides (1 day, 2 night); -1 follows the system. */
    public int getState() {
        return -1;
    }

    /** Re-applies the state after a broadcast. */
    public void refresh() {
        if (owner != null) {
            owner.applyDayNight(true, true);
        }
    }

    /** Called by the registered receiver for each matching broadcast. */
    public final void handleBroadcast() {
        refresh();
    }

    /** Registers the receiver with the owner's context, replacing any earlier registration. */
    public final void setup() {
        cleanup();
        IntentFilter filter = createIntentFilter();
        if (filter == null || filter.countActions() == 0) {
            return;
        }
        receiver = new DispatchingReceiver(0, this);
        owner.context.registerReceiver(receiver, filter);
    }

    /** Unregisters the receiver, if one is registered. */
    public final void cleanup() {
        if (receiver != null) {
            try {
                owner.context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // Already unregistered.
            }
            receiver = null;
        }
    }

    public void cancelAnimation() {
    }

    public void registerCallback(AnimationCallback callback) {
    }

    public void startAnimation() {
    }

    public void requestCancel() {
    }

    public void unregisterCallback() {
    }

    public void resetAnimation() {
    }
}
