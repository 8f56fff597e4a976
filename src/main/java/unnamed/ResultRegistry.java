package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes activity results to the callbacks registered under a key. A result for a key whose
 * callback is not active (stopped, or not launched) is kept in pendingResults until it starts.
 */
public class ResultRegistry {
    public final Map<Integer, String> keysByRequestCode = new HashMap<>();
    public final Map<String, Integer> requestCodesByKey = new HashMap<>();
    /** Active callbacks by key; callbacksByKey is the same map. */
    public final Map<String, CallbackEntry> keyToCallback = new HashMap<>();
    public final Map<String, CallbackEntry> callbacksByKey = keyToCallback;
    /** Results already parsed, by key; parsedResults is the same map. */
    public final LinkedHashMap<String, Object> parsedPendingResults = new LinkedHashMap<>();
    public final LinkedHashMap<String, Object> parsedResults = parsedPendingResults;
    /** Raw results (PendingResult or a value) waiting for their callback. */
    public final Bundle pendingResults = new Bundle();
    /** Keys launched and still waiting for their result. */
    public final ArrayList<String> launchedKeys = new ArrayList<>();

    /**
     * Delivers a result to the callback of the request code's key, or keeps it pending; returns
     * false when no key was registered for the code.
     */
    public boolean dispatch(int requestCode, int resultCode, Intent data) {
        String key = keysByRequestCode.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackEntry entry = callbacksByKey.get(key);
        if (entry != null && entry.callback != null && launchedKeys.contains(key)) {
            launchedKeys.remove(key);
            entry.callback.accept(entry.parser.parseResult(data, resultCode));
        } else {
            parsedResults.remove(key);
            pendingResults.putParcelable(key, new PendingResult(resultCode, data));
        }
        return true;
    }

    /** Forgets a key: its request code (unless a launch waits), callback and kept results. */
    public void unregister(String key) {
        if (!launchedKeys.contains(key)) {
            Integer requestCode = requestCodesByKey.remove(key);
            if (requestCode != null) {
                keysByRequestCode.remove(requestCode);
            }
        }
        keyToCallback.remove(key);
        parsedPendingResults.remove(key);
        pendingResults.remove(key);
    }
}
