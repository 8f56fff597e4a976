package unnamed;

/** Options for loading an asset (for example whether decoding is forced). */
public final class AssetLoaderOptions {
    public final boolean forceDecoding;

    public AssetLoaderOptions(boolean forceDecoding) {
        this.forceDecoding = forceDecoding;
    }
}
