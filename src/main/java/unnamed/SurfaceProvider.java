package unnamed;

/** Provides output surfaces and takes them back when they are released. */
public interface SurfaceProvider {
    void release(SurfaceReleaser surface);
}
