package unnamed;

/** A one-byte grfhic / info field of a Word list structure. */
public final class GraphicInfo {
    public byte value;

    @Override
    public boolean equals(Object o) {
        return o instanceof GraphicInfo && ((GraphicInfo) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
