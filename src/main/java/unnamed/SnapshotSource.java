package unnamed;

/** Recorder information per quality, and whether a quality is supported. */
public interface SnapshotSource {
    boolean isSupported(int quality);

    CollectionSnapshot getRecorderInfo(int quality);
}
