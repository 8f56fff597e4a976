/*
 * Holds volatile state and lock objects plus a listeners slot, set up by two unrelated
 * constructors.
 */
package unnamed;

import java.util.ArrayList;

public final class StateHolder2 {
    public volatile Object state;
    public final Object listeners;
    public volatile Object lock;

    public StateHolder2(FlowSource flowSource) {
        EmptyState emptyState = new EmptyState();
        StateLock stateLock = new StateLock(0);
        this.state = emptyState;
        this.listeners = new ArrayList<>();
        this.lock = stateLock;
        // Subscribing last means the observer receives this with state, listeners and lock already
        // assigned.
        flowSource.subscribe(new StateObserver(this));
    }

    public StateHolder2(EmojiCompat emojiCompat) {
        // This form stores the EmojiCompat in listeners and leaves state and lock null.
        this.listeners = emojiCompat;
    }
}
