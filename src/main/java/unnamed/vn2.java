package unnamed;

/** Owns the frame registry {@link #X}. */
public final class vn2 {
    public final ao2 X;

    public vn2(ao2 X) {
        this.X = X;
    }
}
