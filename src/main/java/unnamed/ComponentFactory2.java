package unnamed;

/**
 * Builds one component from the container that resolves its dependencies. Containers come in
 * two forms; a factory overrides the form it is registered with, and the other form reports the
 * mismatch.
 */
public interface ComponentFactory2 {
    default Object create(GalleryLayoutHelper container) {
        throw new UnsupportedOperationException(getClass().getName() + " is not built from a GalleryLayoutHelper");
    }

    default Object create(CaptureConfigBuilder container) {
        throw new UnsupportedOperationException(getClass().getName() + " is not built from a CaptureConfigBuilder");
    }

    /** The form used by factories written in Kotlin; by default the same as create. */
    default Object createComponent(CaptureConfigBuilder container) {
        return create(container);
    }
}
