package unnamed;

import java.util.HashMap;

/**
 * Collects the object encoder for each record class. The map is keyed by exact class, the form
 * JsonObjectEncoder takes as its object encoders.
 */
public final class ConverterRegistry {
    public final HashMap<Class<?>, Acceptor> encoders = new HashMap<>();

    /**
     * Sets the encoder for records of exactly this class, replacing any earlier one; returns this
     * registry so calls can be chained.
     */
    public ConverterRegistry register(Class<?> recordClass, Acceptor encoder) {
        encoders.put(recordClass, encoder);
        return this;
    }
}
