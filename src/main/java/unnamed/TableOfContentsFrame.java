/*
 * Represents a table-of-contents frame with id CTOC, holding a title, ordered and top-level flags,
 * child element ids and embedded child frames. equals compares all five fields, with arrays
 * compared by content. hashCode covers only the flags and title, which still keeps equal frames
 * hashing alike.
 */
package unnamed;

import java.util.Arrays;

public final class TableOfContentsFrame extends Frame {
    public final boolean isOrdered;
    public final boolean isTopLevel;
    public final String title;
    public final String[] childIds;
    public final Frame[] children;

    public TableOfContentsFrame(String title, boolean isOrdered, boolean isTopLevel, String[] childIds, Frame[] children) {
        super("CTOC");
        this.title = title;
        this.isOrdered = isOrdered;
        this.isTopLevel = isTopLevel;
        this.childIds = childIds;
        this.children = children;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                Class otherClass = other.getClass();
                // Requires an exact class match, so a subclass never compares equal. title must be
                // non-null, or the equals call on it throws.
                if (TableOfContentsFrame.class == otherClass) {
                    TableOfContentsFrame frame = (TableOfContentsFrame) other;
                    // Arrays.equals on children compares element by element using each Frame's own
                    // equals.
                    if (this.isOrdered == frame.isOrdered && this.isTopLevel == frame.isTopLevel && this.title.equals(frame.title) && Arrays.equals(this.childIds, frame.childIds) && Arrays.equals(this.children, frame.children)) {
                        return true;
                    }
                    return false;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The flags and title are combined starting from 17 with multiplier 31. Leaving the arrays
        // out stays consistent with equals.
        int result = 17;
        result = result * 31 + (this.isOrdered ? 1 : 0);
        result = result * 31 + (this.isTopLevel ? 1 : 0);
        result = result * 31 + this.title.hashCode();
        return result;
    }
}
