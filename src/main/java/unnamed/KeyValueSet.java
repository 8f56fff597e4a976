package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An immutable set of named values; two sets are equal when they hold the same pairs. */
public final class KeyValueSet {
    public static final KeyValueSet EMPTY = new KeyValueSet(new HashMap<>());

    public final Map values;

    public KeyValueSet(HashMap values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyValueSet && values.equals(((KeyValueSet) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "KeyValueSet" + values;
    }
}
