package unnamed;

/**
 * Where an inspection's setup came from; the guided setup records "user_saved" for a saved
 * template. Its one instance is touched before the source is written, as the shrunk code does.
 */
public final class SetupSourceMetadata {
    public static final SetupSourceMetadata INSTANCE = new SetupSourceMetadata();

    private SetupSourceMetadata() {
    }
}
