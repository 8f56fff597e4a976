package unnamed;

import java.util.Arrays;
import java.util.List;

/** What a buffer decoder produced: zero or more metadata entries. */
public class DecodeResult {
    public final List<Object> entries;

    public DecodeResult(Object... entries) {
        this.entries = Arrays.asList(entries);
    }
}
