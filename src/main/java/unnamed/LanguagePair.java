package unnamed;

/** A translation language pair, as the translate model options encode it. */
public final class LanguagePair {
    public final String sourceLanguage;
    public final String targetLanguage;

    public LanguagePair(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }
}
