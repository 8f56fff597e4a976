package unnamed;

/** A mutable cell holding one value (a). */
public final class sv3 {
    public Object a;

    public sv3(Integer initial) {
        this.a = initial;
    }
}
