package unnamed;

/** A mutable cell holding one value (value). */
public final class ValueCell {
    public Object value;

    public ValueCell(Integer initial) {
        this.value = initial;
    }
}
