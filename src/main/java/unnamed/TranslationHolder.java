package unnamed;

import android.content.Context;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import java.util.HashMap;
import java.util.Locale;

/**
 * Report translation state: the language identifier and one translator per source language,
 * created on demand by the translation service and closed together.
 */
public final class TranslationHolder {
    /** The language identifier client. */
    public final LanguageIdentifierImpl identifier;
    public final HashMap<String, TextTranslator> translators = new HashMap<>();

    public TranslationHolder(Context context) {
        identifier = new LanguageIdentifierImpl(context);
    }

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

    /** The translator from a source language to English, created on first use; null for no language. */
    public final synchronized TextTranslator translatorFor(String languageCode) {
        return languageCode == null ? null : translators.computeIfAbsent(languageCode, code -> new TranslatorImpl());
    }

    public final synchronized void close() {
        for (TextTranslator translator : translators.values()) {
            translator.close();
        }
        translators.clear();
        identifier.close();
    }
}
