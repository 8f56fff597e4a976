package unnamed;

import java.util.HashMap;

/**
 * Collects the object encoder for each message class that AppHelper registers. The map is keyed
 * by exact class, so a subclass needs its own entry.
 */
public final class EncoderRegistry {
    public final HashMap<Class<?>, Acceptor> encoders = new HashMap<>();

    /**
     * Sets the encoder for messages of exactly this class, replacing any earlier one; returns this
     * registry so calls can be chained.
     */
    public EncoderRegistry registerEncoder(Class<?> messageClass, Acceptor encoder) {
        encoders.put(messageClass, encoder);
        return this;
    }
}
