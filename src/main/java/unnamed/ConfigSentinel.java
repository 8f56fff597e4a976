package unnamed;

/** The value that marks a configuration entry as not set, distinct from a null value. */
public final class ConfigSentinel {
    @Override
    public String toString() {
        return "<unset>";
    }
}
