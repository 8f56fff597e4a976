package unnamed;


public final class DelegatingSupplier implements Supplier2 {

    public final AssetFactory source;
    public final int mode;

    public DelegatingSupplier(AssetFactory source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public Object get() {
        // Mode 0 hands back the factory unchanged; every other mode returns
        // ExoPlayerAssetLoader.a applied to it.
        switch (mode) {
            case 0:
                return source;
            default:
                return ExoPlayerAssetLoader.a(source);
        }
    }
}
