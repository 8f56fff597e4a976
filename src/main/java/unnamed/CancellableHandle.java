/*
 * Ties a handle to its owner. Failures are offered to the owner's childFailed, isHandled is always
 * true, and cancelWith ignores its throwable and reports the owner to the delegate's
 * parentCancelled.
 */
package unnamed;

public final class CancellableHandle extends AbstractHandle implements ErrorHandler
{
    public final ParentHolder delegate;

    public CancellableHandle(final ParentHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean shouldHandle(final Throwable t) {
        return this.getOwner().childFailed(t);
    }

    @Override
    public final boolean isHandled() {
        return true;
    }

    @Override
    public final void cancelWith(final Throwable t) {
        this.delegate.parentCancelled(this.getOwner());
    }
}
