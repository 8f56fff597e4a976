package unnamed;

/** Holds the registry {@link #frameRegistry} that its released frames go back to. */
public final class FrameRegistryHolder {
    public final FrameRegistryOwner frameRegistry;

    public FrameRegistryHolder(FrameRegistryOwner o0) {
        this.frameRegistry = o0;
    }
}
