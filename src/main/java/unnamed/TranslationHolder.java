package unnamed;

import java.util.HashMap;
import java.util.Locale;

/**
 * Report translation state: the language identifier and one translator per source language,
 * created on demand by the translation service and closed together.
 */
public final class TranslationHolder {
    /** The language identifier client; null until the translation service provides one. */
    public Object identifier;
    public final HashMap<String, TextTranslator> translators = new HashMap<>();

    /** The language part of a tag ("de-AT" gives "de"); "und" and blanks give null. */
    public static String languageCode(String tag) {
        if (tag == null) {
            return null;
        }
        String code = tag.trim().toLowerCase(Locale.ROOT);
        int dash = code.indexOf('-');
        if (dash > 0) {
            code = code.substring(0, dash);
        }
        return code.isEmpty() || "und".equals(code) ? null : code;
    }

    /** The translator for a source language, or null when none has been created. */
    public final synchronized TextTranslator translatorFor(String languageCode) {
        return languageCode == null ? null : translators.get(languageCode);
    }

    public final synchronized void close() {
        for (TextTranslator translator : translators.values()) {
            translator.close();
        }
        translators.clear();
    }
}
