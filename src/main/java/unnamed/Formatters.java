package unnamed;

import kotlin.jvm.functions.Function1;

/** Labels for joined lists in log messages. */
public final class Formatters {
    /** A work constraint's label: its class name. */
    public static final Function1<Object, CharSequence> CONSTRAINT_LABEL = c -> c.getClass().getSimpleName();

    private Formatters() {
    }
}
