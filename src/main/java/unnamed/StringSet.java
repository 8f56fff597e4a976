package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** An unmodifiable set of strings. */
public final class StringSet {
    private final Set<String> values;

    public StringSet(String... values) {
        this.values = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(values)));
    }

    public boolean contains(String value) {
        return values.contains(value);
    }
}
