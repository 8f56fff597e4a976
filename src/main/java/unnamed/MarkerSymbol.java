package unnamed;

/** A unique marker object with a name, used as a sentinel value. */
public final class MarkerSymbol {
    public final int kind;
    public final String name;
    public final boolean terminal;

    public MarkerSymbol(int kind, String name, boolean terminal) {
        this.kind = kind;
        this.name = name;
        this.terminal = terminal;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
