package unnamed;

/** A capture request, identified by a (its id). */
public final class g33 {
    public final int a;

    public g33(int a) {
        this.a = a;
    }
}
