package unnamed;

import android.view.View;
import androidx.core.view.ViewCompat;

/**
 * Sets one accessibility property of a view, described by its tag key, value type and the API
 * level from which the platform has it. Only the heading property (tag_accessibility_heading,
 * Boolean) is used.
 */
public final class TagSetter {
    public final int tagKey;
    public final Class<?> type;
    public final int contentChangeTypes;
    public final int minSdk;
    public final int kind;

    public TagSetter(int tagKey, Class<?> type, int contentChangeTypes, int minSdk, int kind) {
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeTypes = contentChangeTypes;
        this.minSdk = minSdk;
        this.kind = kind;
    }

    public void set(View view, Object value) {
        // AndroidX writes the platform attribute from API 28 and the tag below it.
        ViewCompat.setAccessibilityHeading(view, Boolean.TRUE.equals(value));
    }
}
