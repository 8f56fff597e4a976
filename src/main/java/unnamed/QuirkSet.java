package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The names of the device quirks that apply to a camera. */
public final class QuirkSet {
    public final Set<String> names;

    public QuirkSet(Set<String> names) {
        this.names = Collections.unmodifiableSet(new HashSet<>(names));
    }

    public boolean contains(String quirk) {
        return names.contains(quirk);
    }
}
