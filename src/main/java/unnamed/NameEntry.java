package unnamed;

/** One font name entry: size, flags, weight, charset, classification and signature, name. */
public final class NameEntry {
    public short sizeMinusOne;
    public byte flags;
    public short weight;
    public byte charset;
    public byte altIndex;
    public byte[] classification;
    public byte[] signature;
    public int nameLength;
    public char[] name;

    @Override
    public String toString() {
        return name == null ? "" : new String(name);
    }
}
