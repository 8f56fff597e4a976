package unnamed;

/** A size limit: an exact size, or a maximum when the exact size is not set. */
public final class SizeSpec {
    public int exactSize;
    public int maxSize;
}
