package unnamed;

import java.util.Objects;

/** One override level: its 8-byte header and, when flagged, a full level. */
public final class OverrideLevel {
    public OverrideLevelHeader header;
    public ListLevel level;

    /** Bytes it takes in the document: 8 plus the level's size when present. */
    public int getSize() {
        return 8 + (level != null ? level.size : 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OverrideLevel && Objects.equals(header, ((OverrideLevel) o).header)
                && Objects.equals(level, ((OverrideLevel) o).level);
    }

    @Override
    public int hashCode() {
        return Objects.hash(header, level);
    }
}
