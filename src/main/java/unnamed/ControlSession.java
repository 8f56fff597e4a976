package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A camera control's session: option changes that are held back while the control is inactive. */
public final class ControlSession {
    public final Map<String, Object> pendingOptions = new LinkedHashMap<>();
    public final Map<String, Object> appliedOptions = new LinkedHashMap<>();

    /** Applies every held-back change; returns how many there were. */
    public final synchronized int applyPending() {
        int count = pendingOptions.size();
        appliedOptions.putAll(pendingOptions);
        pendingOptions.clear();
        return count;
    }
}
