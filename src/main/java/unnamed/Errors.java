package unnamed;

import java.util.ArrayList;

/** Throw helpers for coroutine, transport and record-parsing failures. */
public abstract class Errors {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** "Unexpected record type (x.y.Z)": the three parts joined. */
    public static void raise(String prefix, String detail, String suffix) {
        throw new IllegalStateException(prefix + detail + suffix);
    }

    /** A required option was not set on a configuration; name says which one. */
    public static void missingOption(String message, String name) {
        throw new IllegalStateException(message + name);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * Names the required fields (bits of required) absent from seen, for a serialized type
     * described by descriptor.
     */
    public static void throwMissingFields(int seen, int required, Object descriptor) {
        ArrayList<Integer> missing = new ArrayList<>();
        int absent = required & ~seen;
        for (int i = 0; i < 32; i++) {
            if ((absent & (1 << i)) != 0) {
                missing.add(i);
            }
        }
        throw new IllegalArgumentException("Fields " + missing + " are required for type with serial name '"
                + descriptor + "', but they were missing");
    }
}
