package unnamed;

/** A camera view that forwards to another one; subclasses replace parts of it. */
public abstract class DelegatingLensFacing extends LensFacing {
    public final LensFacing wrapped;

    protected DelegatingLensFacing(LensFacing wrapped) {
        super(wrapped.info, wrapped.getLensFacing());
        this.wrapped = wrapped;
    }

    @Override
    public LensFacing getImplementation() {
        return wrapped.getImplementation();
    }

    @Override
    public boolean isAvailable() {
        return wrapped.isAvailable();
    }
}
