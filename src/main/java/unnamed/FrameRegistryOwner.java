package unnamed;

/** Owns the frame registry {@link #frameRegistry}. */
public final class FrameRegistryOwner {
    public final FrameInUseRegistry frameRegistry;

    public FrameRegistryOwner(FrameInUseRegistry X) {
        this.frameRegistry = X;
    }
}
