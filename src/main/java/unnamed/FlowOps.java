/*
 * Static helpers that create, intercept and start Resumable continuations. wrapSubscriber builds a
 * continuation from a BinaryFunction, deferring to ResumableBase.create when the function is one;
 * unwrapDelegate returns a continuation's cached dispatched delegate, resolving it on first call;
 * subscribeWith invokes the function directly with a fresh wrapper around the caller's
 * continuation.
 */
package unnamed;

public abstract class FlowOps {

    public static Resumable wrapSubscriber(
            Resumable uCont,
            Resumable uSub,
            BinaryFunction create
    ) {
        // getClass() acts as the null check: a null create throws NullPointerException here.
        create.getClass();

        if (create instanceof ResumableBase) {
            return ((ResumableBase) create).create(uSub, uCont);
        }

        Pipeline pipeline = uSub.getPipeline();

        if (pipeline == EmptyPipeline.INSTANCE) {
            return new ContextStarter(uSub, pipeline, create, uCont);
        }
        else {
            return new ContextStarter(uSub, pipeline, create, uCont);
        }
    }

    public static Resumable unwrapDelegate(Resumable uCont) {
        uCont.getClass();

        // Only a ResumableImpl carries the intercepted cache; any other Resumable is returned
        // unchanged.
        ResumableImpl impl = uCont instanceof ResumableImpl ? (ResumableImpl) uCont : null;
        if (impl != null) {
            Resumable uDelegate = impl.intercepted;

            // Resolve and cache the delegate on first use
            if (uDelegate == null) {
                ContinuationDispatcher cd = (ContinuationDispatcher)
                        impl.getPipeline().build(InterceptorKey.KEY);
                if (cd != null) {
                    uDelegate = new DispatchedResumable(cd, impl);
                } else {
                    // Reuse the same instance as its own delegate
                    uDelegate = impl;
                }

                impl.intercepted = uDelegate;
            }

            return uDelegate;
        } else {
            return uCont;
        }
    }

    public static Object subscribeWith(
            BinaryFunction create,
            Object okSub,
            Resumable uCont) {
        create.getClass();

        Pipeline pipeline = uCont.getPipeline();
        ResumableBase uSub;

        // The empty pipeline gets the plain wrapper; any other pipeline is kept alongside uCont.
        if (pipeline == EmptyPipeline.INSTANCE) {
            uSub = new PlainResumableBase(uCont);
        } else {
            uSub = new ContextResumableBase(uCont, pipeline);
        }

        // Checked with arity 2, matching the two arguments passed to invoke next.
        FunctionArity.check(2, create);
        return create.invoke(okSub, uSub);
    }

}
