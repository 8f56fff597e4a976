/*
 * Base for dispatchers that run blocks for a Pipeline context and also act as their own context
 * element, under InterceptorKey.KEY. Subclasses supply dispatch; dispatchNow and isDispatchNeeded
 * have defaults, and limitedParallelism wraps this dispatcher to cap its concurrency. build and
 * withSource handle lookup and removal by key. They also accept a ChainedWrapper whose own key or
 * delegate matches this dispatcher's key.
 */
package unnamed;

public abstract class ContinuationDispatcher extends BaseDispatcher implements ContextElement {
    public static final ChainedWrapper DEFAULT_KEY;

    public abstract void dispatch(Pipeline context, Runnable block);

    public void dispatchNow(Pipeline context, Runnable block) {
        dispatch(context, block);
    }

    /**
     * Every subclass except UnconfinedDispatcher reports that dispatch is needed.
     */
    public boolean isDispatchNeeded(Pipeline context) {
        return !(this instanceof UnconfinedDispatcher);
    }

    public ContinuationDispatcher limitedParallelism(int i) {
        ParallelismChecks.checkParallelism(i);
        return new LimitedDispatcher(this, i);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + IdentityHashes.hexHash(this);
    }

    @Override
    public final ContextElement build(ContextKey contextKey) {
        contextKey.getClass();
        if (contextKey instanceof ChainedWrapper) {
            ChainedWrapper chainedWrapper = (ChainedWrapper) contextKey;
            ContextKey ownKey = key;
            // A wrapper key matches when it is this dispatcher's key or wraps it; otherwise the
            // lookup gives null.
            if (ownKey != chainedWrapper && chainedWrapper.delegate != ownKey) {
                return null;
            }
            ContextElement contextElement = (ContextElement) chainedWrapper.options.transform(this);
            if (contextElement != null) {
                return contextElement;
            }
            return null;
        } else if (InterceptorKey.KEY == contextKey) {
            return this;
        } else {
            return null;
        }
    }

    @Override
    public final Pipeline withSource(ContextKey contextKey) {
        contextKey.getClass();
        if (contextKey instanceof ChainedWrapper) {
            ChainedWrapper chainedWrapper = (ChainedWrapper) contextKey;
            ContextKey ownKey = key;
            if (ownKey != chainedWrapper && chainedWrapper.delegate != ownKey) {
                return this;
            }
            // Removal gives the empty pipeline only when the wrapper's transform accepts this
            // element.
            if (((ContextElement) chainedWrapper.options.transform(this)) != null) {
                return EmptyPipeline.INSTANCE;
            }
            return this;
        } else if (InterceptorKey.KEY == contextKey) {
            return EmptyPipeline.INSTANCE;
        } else {
            return this;
        }
    }

    static {
        DEFAULT_KEY = new ChainedWrapper(InterceptorKey.KEY, new TypeTransform(0));
    }

    public ContinuationDispatcher() {
        super(InterceptorKey.KEY);
    }
}
