package unnamed;

/** The emoji font provider found on the device, with the loader that loads its font. */
public final class OrientationHelper {
    public final Object loader;

    public OrientationHelper(Object loader) {
        this.loader = loader;
    }
}
