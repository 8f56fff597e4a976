package unnamed;

/** Holds the registry {@link #o0} that its released frames go back to. */
public final class FrameRegistryHolder {
    public final FrameRegistryOwner frameRegistry;

    public FrameRegistryHolder(FrameRegistryOwner o0) {
        this.frameRegistry = o0;
    }
}
