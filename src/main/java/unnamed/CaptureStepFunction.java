package unnamed;

import java.util.ArrayList;

/** The capture step of the still-capture chain (kind 28): submits the capture list. */
public final class CaptureStepFunction implements AsyncTransform {
    public final CaptureDelegate owner;
    public final int kind;
    public final ArrayList captures;

    public CaptureStepFunction(CaptureDelegate owner, int kind, ArrayList captures) {
        this.owner = owner;
        this.kind = kind;
        this.captures = captures;
    }

    @Override
    public PendingFuture toFuture(Object value) {
        PendingFuture out = new PendingFuture();
        ListenableFuture2 submitted = owner.inner.submitCaptures(captures, owner.mode, 0);
        Futures.propagateTo(submitted, new FutureSource() {
            @Override
            public boolean set(Object v) {
                return out.set(v);
            }

            @Override
            public boolean setException(Throwable error) {
                return out.setException(error);
            }
        });
        return out;
    }
}
