package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Makes the data a store starts over with when its file is corrupt: kind 1 empty key/values. */
public final class DefaultValueFactory {
    public final int kind;

    public DefaultValueFactory(int kind) {
        this.kind = kind;
    }

    public final Map<String, Object> create() {
        return new HashMap<>();
    }
}
