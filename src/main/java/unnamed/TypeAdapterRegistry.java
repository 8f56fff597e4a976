/*
 * Encoder configuration with two per-class maps, typeAdapters and typeFactories. Registering a
 * class in one removes it from the other, so each class sits in at most one map. String, Boolean
 * and Date start with built-in encoders, and defaultFactory is the shared dispatcher instance.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements EncoderConfig {
    public static final EncoderDispatcher DEFAULT_FACTORY = new EncoderDispatcher(0);
    public static final BareValueEncoder STRING_ADAPTER = new BareValueEncoder(0);
    public static final BareValueEncoder BOOLEAN_ADAPTER = new BareValueEncoder(1);
    public static final DateWriter DATE_ADAPTER = new DateWriter();
    public final HashMap typeAdapters = new HashMap<>();
    public final HashMap typeFactories = new HashMap<>();
    public final EncoderDispatcher defaultFactory = DEFAULT_FACTORY;
    public boolean ignoreNulls = false;

    public TypeAdapterRegistry() {
        // Each default goes into typeFactories and is removed from typeAdapters, the same
        // exclusivity registerTypeAdapter keeps in reverse.
        typeFactories.put(String.class, STRING_ADAPTER);
        typeAdapters.remove(String.class);
        typeFactories.put(Boolean.class, BOOLEAN_ADAPTER);
        typeAdapters.remove(Boolean.class);
        typeFactories.put(Date.class, DATE_ADAPTER);
        typeAdapters.remove(Date.class);
    }

    @Override
    public final EncoderConfig registerTypeAdapter(Class cls, Acceptor acceptor) {
        // A later registration for the same class replaces the earlier one, and returning this
        // lets calls chain.
        this.typeAdapters.put(cls, acceptor);
        this.typeFactories.remove(cls);
        return this;
    }
}
