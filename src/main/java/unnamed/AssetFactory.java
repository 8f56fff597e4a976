package unnamed;

/** Creates the extractor that reads media of a mime type; null when none fits. */
public interface AssetFactory {
    Extractor createExtractor(String mimeType);
}
