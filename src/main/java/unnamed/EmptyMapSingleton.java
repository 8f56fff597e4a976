package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The shared empty, unmodifiable map. */
public final class EmptyMapSingleton extends AbstractMap implements Serializable {
    public static final EmptyMapSingleton INSTANCE = new EmptyMapSingleton();

    private EmptyMapSingleton() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }

    @Override
    public String toString() {
        return "{}";
    }
}
