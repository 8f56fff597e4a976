/*
 * Wraps a CaptureControl and forwards each call to inner, except that setRatio, startAction and
 * submitCaptures first check mode. The one-argument constructor picks mode 0 with delegate set to
 * the wrapped control itself, so setRatio and startAction reach the same object either way. The
 * TaggedDispatcher constructor picks mode 1, where submitCaptures replaces the plain call with a
 * prepareCapture step followed by a chain of stages. Both public routes chain through the byte
 * constructor, which sets inner before mode and delegate are assigned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class CaptureDelegate
        implements CaptureControl {
    public final CaptureControl inner;
    public int mode;
    /**
     * In mode 0 this is the same object as inner and is cast back to CaptureControl when used; in
     * mode 1 it holds the TaggedDispatcher, which no method here casts.
     */
    public Object delegate;

    public CaptureDelegate(CaptureControl control) {
        this(control, (byte) 0);
        this.mode = 0;
        this.delegate = control;
    }

    /**
     * Sets only inner; the other constructors call this first and then assign mode and delegate.
     */
    public CaptureDelegate(CaptureControl control, byte marker) {
        this.inner = control;
    }

    @Override
    public ControlConfig getConfig() {
        return this.inner.getConfig();
    }

    @Override
    public void clearConfig() {
        this.inner.clearConfig();
    }

    @Override
    public void addConfig(ControlConfig config) {
        this.inner.addConfig(config);
    }

    @Override
    public void cancelAction() {
        this.inner.cancelAction();
    }

    public CaptureDelegate(CaptureControl control, TaggedDispatcher context) {
        this(control, (byte) 0);
        this.mode = 1;
        this.delegate = context;
    }

    @Override
    public ListenableFuture2 setRatio(float f) {
        switch (this.mode) {
            case 0: {
                return ((CaptureControl) this.delegate).setRatio(f);
            }
            default: {
            }
        }
        return this.inner.setRatio(f);
    }

    @Override
    public void setMode(int value) {
        this.inner.setMode(value);
    }

    @Override
    public void setOption(ControlOption option) {
        this.inner.setOption(option);
    }

    @Override
    public ListenableFuture2 startAction(ControlAction action) {
        switch (this.mode) {
            case 0: {
                return ((CaptureControl) this.delegate).startAction(action);
            }
            default: {
            }
        }
        return this.inner.startAction(action);
    }

    @Override
    public void acquire() {
        this.inner.acquire();
    }

    @Override
    public void release() {
        this.inner.release();
    }

    @Override
    public ListenableFuture2 prepareCapture(int value) {
        return this.inner.prepareCapture(value);
    }

    @Override
    public ListenableFuture2 submitCaptures(ArrayList captureList, int captureMode, int captureFlags) {
        switch (this.mode) {
            case 1: {
                // The chain below handles one capture config, so the list size is checked against
                // 1 before any step runs.
                ArgumentChecks.check("Only support one capture config.", captureList.size() == 1);
                // The prepare future is both the start of the chain and an argument to the two
                // FutureStep stages, which run before and after the CaptureStepFunction stage
                // built from this delegate and the list. Every stage runs on the direct executor,
                // and whenAll wraps the single chained future.
                ListenableFuture2 future = this.inner.prepareCapture(captureMode);
                return FutureUtils.whenAll(Collections.singletonList(FutureUtils.transform(FutureUtils.transform(FutureUtils.transform(FutureChain.from(future), new FutureStep(future, 2), CameraExecutors.directExecutor()),
                        new CaptureStepFunction(this, 28, captureList), CameraExecutors.directExecutor()), new FutureStep(future, 3), CameraExecutors.directExecutor())));
            }
            default: {
            }
        }
        return this.inner.submitCaptures(captureList, captureMode, captureFlags);
    }

    @Override
    public void setHandler(ControlHandler handler) {
        this.inner.setHandler(handler);
    }
}
