package unnamed;

/** Loads one media asset for an export: started once, released at the end. */
public interface ExportAssetLoader {
    void start();

    void release();
}
