package unnamed;

/** Owns the frame registry {@link #X}. */
public final class FrameRegistryOwner {
    public final FrameInUseRegistry X;

    public FrameRegistryOwner(FrameInUseRegistry X) {
        this.X = X;
    }
}
