package unnamed;

/** Whether a buffer provider currently accepts buffers. */
public enum ProviderState {
    ACTIVE,
    INACTIVE
}
