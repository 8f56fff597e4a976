package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** The accessibility node of an end icon, as handed to its delegate. */
public final class NodeInfo {
    public final AccessibilityNodeInfoCompat info;

    public NodeInfo(AccessibilityNodeInfoCompat info) {
        this.info = info;
    }
}
