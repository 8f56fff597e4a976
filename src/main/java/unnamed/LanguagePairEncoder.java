/*
 * Writes a LanguagePair into an EncoderContext as two named fields, sourceLanguage then
 * targetLanguage, through one shared instance. Each field name carries an unmodifiable map from
 * ComponentType to a ComponentTypeValue, 1 for the source and 2 for the target, built once when
 * the class loads.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LanguagePairEncoder implements Acceptor {
    public static final LanguagePairEncoder INSTANCE;
    public static final FieldName SOURCE_LANGUAGE_DESCRIPTOR;
    public static final FieldName TARGET_LANGUAGE_DESCRIPTOR;

    static {
        INSTANCE = new LanguagePairEncoder();
        HashMap map = Registry.mapOf(ComponentType.class, new ComponentTypeValue(1));
        SOURCE_LANGUAGE_DESCRIPTOR = new FieldName("sourceLanguage", BitFormatter.unmodifiableCopy(map));
        HashMap map2 = Registry.mapOf(ComponentType.class, new ComponentTypeValue(2));
        TARGET_LANGUAGE_DESCRIPTOR = new FieldName("targetLanguage", BitFormatter.unmodifiableCopy(map2));
    }

    public LanguagePairEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // value and context must be a LanguagePair and an EncoderContext, or these casts throw
        // ClassCastException.
        LanguagePair languagePair = (LanguagePair)value;
        EncoderContext encoderContext = (EncoderContext)context;
        encoderContext.add(SOURCE_LANGUAGE_DESCRIPTOR, languagePair.sourceLanguage);
        encoderContext.add(TARGET_LANGUAGE_DESCRIPTOR, languagePair.targetLanguage);
    }
}
