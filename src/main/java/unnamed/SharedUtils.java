package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Small shared helpers. */
public final class SharedUtils {

    private SharedUtils() {
    }

    /** An unmodifiable copy of a property map, as field descriptors keep them. */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    /** Zero-based index of a one-based code (the ordinal of an int-coded enum). */
    public static int toIndex(int code) {
        return code - 1;
    }
}
