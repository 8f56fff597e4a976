package unnamed;

/**
 * An owner of images and bitmaps that cleanup tasks run for.
 */
public interface CleanupTarget {
}
