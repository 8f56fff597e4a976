package unnamed;

/** A translator for one language pair (provided by the on-device translation service). */
public interface TextTranslator extends AutoCloseable {
    @Override
    void close();
}
