package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * A list entry. In a Word document it is one list definition with its levels (format, levels);
 * the data store uses kind 4 with a list of migrations and an optional extra value.
 */
public final class ListEntry {
    public final int kind;
    public final List items;
    public final Object extra;
    public ListFormat format;
    public ListLevel[] levels;

    public ListEntry() {
        this(null, null, 0);
    }

    public ListEntry(List items, Object extra, int kind) {
        this.items = items;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ListEntry)) {
            return false;
        }
        ListEntry other = (ListEntry) o;
        return kind == other.kind && Objects.equals(items, other.items) && Objects.equals(extra, other.extra)
                && Objects.equals(format, other.format) && Arrays.equals(levels, other.levels);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, items, extra, format, Arrays.hashCode(levels));
    }
}
