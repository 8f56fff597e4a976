package unnamed;

/** Which use cases a surface feeds, as bits: 1 preview, 2 video capture, 4 image capture. */
public final class SurfaceTarget {
    public final int targets;

    public SurfaceTarget(int targets) {
        this.targets = targets;
    }
}
