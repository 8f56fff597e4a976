package unnamed;

/** A failed settings fetch, with its reason. */
public final class ConfigFailure extends ConfigResult {
    public final String reason;

    public ConfigFailure(String reason) {
        super(null);
        this.reason = reason;
    }
}
