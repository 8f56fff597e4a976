package unnamed;

/** A mutable cell holding one value (a). */
public final class ValueCell {
    public Object a;

    public ValueCell(Integer initial) {
        this.a = initial;
    }
}
