package unnamed;

import java.util.Objects;

/** A list format override (LFO, 16 bytes): which list it overrides and how many levels. */
public final class ListOverride {
    public int listId;
    public int reserved1;
    public int reserved2;
    public byte levelCount;
    public byte autoNumberStyle;
    public GraphicInfo info;
    public byte reserved3;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ListOverride)) {
            return false;
        }
        ListOverride other = (ListOverride) o;
        return listId == other.listId && reserved1 == other.reserved1 && reserved2 == other.reserved2
                && levelCount == other.levelCount && autoNumberStyle == other.autoNumberStyle
                && reserved3 == other.reserved3 && Objects.equals(info, other.info);
    }

    @Override
    public int hashCode() {
        return Objects.hash(listId, reserved1, reserved2, levelCount, autoNumberStyle, info, reserved3);
    }
}
