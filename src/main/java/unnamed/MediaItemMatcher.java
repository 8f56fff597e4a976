package unnamed;

import java.util.function.Predicate;

/** Kind 1 matches another proof (not the item itself) in the item's group. */
public final class MediaItemMatcher implements Predicate<Object> {
    public final int kind;
    public final MediaItem item;

    public MediaItemMatcher(int kind, MediaItem item) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public boolean test(Object o) {
        MediaItem other = (MediaItem) o;
        return !other.id.equals(item.id) && item.groupId != null && item.groupId.equals(other.groupId);
    }
}
