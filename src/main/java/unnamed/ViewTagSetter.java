package unnamed;

import android.os.Build;
import android.view.View;

/**
 * Sets one accessibility property of a view: through the framework from its minimum API on, and
 * as a view tag under tagKey before that. Kind 3 is the heading flag.
 */
public final class ViewTagSetter {
    public final int tagKey;
    public final Class<?> type;
    public final int contentChangeType;
    public final int frameworkMinimumSdk;
    public final int kind;

    public ViewTagSetter(int tagKey, Class<?> type, int contentChangeType, int frameworkMinimumSdk, int kind) {
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeType = contentChangeType;
        this.frameworkMinimumSdk = frameworkMinimumSdk;
        this.kind = kind;
    }

    public final void set(View view, Object value) {
        if (Build.VERSION.SDK_INT < frameworkMinimumSdk) {
            view.setTag(tagKey, type.cast(value));
            return;
        }
        switch (kind) {
            case 3:
                view.setAccessibilityHeading((Boolean) value);
                break;
            default:
                view.setTag(tagKey, type.cast(value));
                break;
        }
    }
}
