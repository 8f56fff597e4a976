package unnamed;

/** A named marker stored in array slots (e.g. "empty" or "closed"); compared by identity. */
public final class ArrayElement {
    public final String name;

    public ArrayElement(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
