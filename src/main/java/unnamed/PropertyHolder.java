package unnamed;

/** A named property: name, label, value, type and extra data. */
public final class PropertyHolder {
    public String name;
    public String label;
    public int value;
    public int type;
    public int extra;
}
