package unnamed;

/** Options for loading an asset (for example whether decoding is forced). */
public final class od {
    public final boolean forceDecoding;

    public od(boolean forceDecoding) {
        this.forceDecoding = forceDecoding;
    }
}
