package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Turns Vorbis "KEY=value" comments into metadata. */
public final class VorbisCommentParser {
    private VorbisCommentParser() {}

    /**
     * Returns the comments as a provider of a key-to-value map (keys upper-cased), or null when no
     * comment is well formed.
     */
    public static ValueProvider2 parse(List comments) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Object o : comments) {
            String comment = String.valueOf(o);
            int eq = comment.indexOf('=');
            if (eq > 0) {
                map.put(comment.substring(0, eq).toUpperCase(Locale.ROOT), comment.substring(eq + 1));
            }
        }
        if (map.isEmpty()) {
            return null;
        }
        Map<String, String> result = Collections.unmodifiableMap(map);
        return () -> result;
    }
}
