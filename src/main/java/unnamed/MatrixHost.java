package unnamed;

/** Holds the fraction of a running matrix animation. */
public final class MatrixHost {
    public float fraction;
}
