package unnamed;

import java.util.function.Supplier;

/**
 * A provider of one value. get() computes it once from the factory and keeps it as the primary
 * value; compute() asks the factory afresh. A second value can be kept beside the first for
 * callers that hold two.
 */
public class ValueSource implements Supplier<Object> {
    public volatile Object primaryValue;
    public volatile Object secondaryValue;
    public Supplier<?> factory;

    public ValueSource() {
    }

    public ValueSource(Supplier<?> factory) {
        this.factory = factory;
    }

    /** A fresh value from the source's factory, or its primary value when it has none. */
    public static Object compute(ValueSource source) {
        Supplier<?> factory = source.factory;
        return factory != null ? factory.get() : source.primaryValue;
    }

    @Override
    public Object get() {
        Object value = primaryValue;
        if (value == null) {
            synchronized (this) {
                value = primaryValue;
                if (value == null) {
                    value = compute(this);
                    primaryValue = value;
                }
            }
        }
        return value;
    }
}
