package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Accessibility delegate of a text field that lets its end icon delegate add to node and events. */
public final class AccessibilityDelegate extends AccessibilityDelegateCompat {
    private final EndIconDelegate delegate;

    public AccessibilityDelegate(EndIconDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        delegate.onInitializeAccessibilityNodeInfo(new NodeInfo(info));
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        delegate.onSendAccessibilityEvent(event);
    }
}
