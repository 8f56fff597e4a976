package unnamed;

/** A session could not use a surface because it was closed (X). */
public final class ox0 extends Exception {
    public final px0 X;

    public ox0(String message, px0 surface) {
        super(message);
        this.X = surface;
    }
}
