package unnamed;

/** Metadata of a log request: whether it is enabled, and an explicit override. */
public final class RequestMeta {
    public boolean enabled = true;
    public Boolean enabledOverride;
}
