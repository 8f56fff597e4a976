package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Shared response header maps. */
public final class HeaderMaps {
    /** No headers; local files have none. */
    public static final Map<String, List<String>> EMPTY = Collections.emptyMap();

    private HeaderMaps() {}
}
