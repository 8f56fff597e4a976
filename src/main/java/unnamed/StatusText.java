package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** Normalizes the timestamp status written in a package's metadata. */
public final class StatusText {
    /** The status values that mean the package was deliberately not timestamped. */
    public static final Set<String> notTimestampedValues = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "not_timestamped", "untimestamped", "no_timestamp", "none", "disabled", "offline")));

    private StatusText() {
    }

    /** Trimmed, lower case, with spaces and dashes as underscores; null gives "". */
    public static String normalize(String status) {
        if (status == null) {
            return "";
        }
        return status.trim().toLowerCase(Locale.ROOT).replace('-', '_').replace(' ', '_');
    }
}
