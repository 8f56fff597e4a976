package unnamed;

/** Holds the registry {@link #o0} that its released frames go back to. */
public final class FrameRegistryHolder {
    public final FrameRegistryOwner o0;

    public FrameRegistryHolder(FrameRegistryOwner o0) {
        this.o0 = o0;
    }
}
