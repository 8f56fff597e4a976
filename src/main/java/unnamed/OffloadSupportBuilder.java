package unnamed;

/** Collects offload support flags; gapless and speed change need offload support itself. */
public final class OffloadSupportBuilder {
    public boolean supported;
    public boolean gaplessSupported;
    public boolean speedChangeSupported;

    public OffloadSupport build() {
        if (!supported && (gaplessSupported || speedChangeSupported)) {
            throw new IllegalStateException("Secondary offload attribute fields are true but primary isOffloadSupported is false");
        }
        return new OffloadSupport(supported, gaplessSupported, speedChangeSupported);
    }
}
