package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** A named upload destination and the encodings it accepts. */
public final class TransportDestination {
    public static final Set<Encoding> SUPPORTED_ENCODINGS;
    public static final TransportDestination DEFAULT;

    static {
        HashSet<Encoding> set = new HashSet<>();
        set.add(new Encoding("proto"));
        set.add(new Encoding("json"));
        SUPPORTED_ENCODINGS = Collections.unmodifiableSet(set);
        DEFAULT = new TransportDestination("cct");
    }

    public final String name;

    public TransportDestination(String name) {
        this.name = name;
    }
}
