package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/** The restored saved state of a component, taken out once per key. */
public final class SavedStateStore {
    public final SavedStateRegistry registry;

    public SavedStateStore(SavedStateRegistry registry) {
        this.registry = registry;
    }

    /** The state restored under key, or null; a second call for the same key gives null. */
    public Bundle consume(String key) {
        return registry.consumeRestoredStateForKey(key);
    }
}
