/*
 * Wraps a LensFacing together with CameraConfigOptions and forwards implementation, availability
 * and lifecycle queries to the wrapped instance. The constructor stores both objects and validates
 * the options before reading the two flag options.
 */
package unnamed;

public final class CameraConfigWrapper extends DelegatingLensFacing {
    public final LensFacing delegate;
    public final CameraConfigOptions options;

    public CameraConfigWrapper(LensFacing lensFacing, CameraConfigOptions cameraConfigOptions) {
        super(lensFacing);
        this.delegate = lensFacing;
        this.options = cameraConfigOptions;
        // The options are validated before either flag option is read.
        cameraConfigOptions.validate();
        // the flag lookups run only for their side effects; the values are not kept
        ((Boolean) cameraConfigOptions.getOption(CameraConfigOptions.PRIMARY_FLAG_OPTION, Boolean.FALSE)).booleanValue();
        ((Boolean) cameraConfigOptions.getOption(CameraConfigOptions.SECONDARY_FLAG_OPTION, Boolean.FALSE)).booleanValue();
    }

    @Override
    public final LensFacing getImplementation() {
        return this.delegate;
    }

    @Override
    public final boolean isAvailable() {
        return wrapped.isAvailable();
    }

    @Override
    public final androidx.lifecycle.LiveData getLifecycle() {
        return this.delegate.getLifecycle();
    }
}
