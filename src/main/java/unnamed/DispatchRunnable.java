package unnamed;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands work or results between threads; kind picks the role. 0 (worker): reports the camera
 * screen's current export request as running, then builds its proof package with a
 * ProofPackageTask, which reports the outcome to the callback on the main thread; without Pro the
 * export first reserves the one free export. 1 (looper): delivers a dispatcher's new state as its
 * latest result unless a newer state replaced it meanwhile. 3 (main): passes files prepared for
 * sharing to the camera screen. 10 and 11 (main): deliver a background result or failure to a
 * lifecycle callback unless cancelled.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public DispatchRunnable(ProofCameraActivity activity, ArrayList items, ProofCameraCallback callback, int kind) {
        this.kind = kind;
        this.target = activity;
        this.first = items;
        this.second = callback;
    }

    public DispatchRunnable(ProofCameraActivity activity, ArrayList files, ArrayList items, int kind) {
        this.kind = kind;
        this.target = activity;
        this.first = files;
        this.second = items;
    }

    public DispatchRunnable(AtomicBoolean cancelled, LifecycleCallback callback, Object result, int kind) {
        this.kind = kind;
        this.target = cancelled;
        this.first = callback;
        this.second = result;
    }

    public DispatchRunnable(HandlerDispatcher dispatcher, Object state, int kind) {
        this.kind = kind;
        this.target = dispatcher;
        this.first = state;
        this.second = null;
    }

    public DispatchRunnable(AtomicBoolean cancelled, LifecycleCallback callback, Throwable error, int kind) {
        this(cancelled, callback, (Object) error, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ProofCameraActivity activity = (ProofCameraActivity) target;
                ArrayList items = (ArrayList) first;
                ProofCameraCallback callback = (ProofCameraCallback) second;
                ExportRequest request = activity.exportRequest;
                ExportResult result = new ExportResult(request == null ? 1 : request.mode, request == null ? 1 : request.level, items);
                result.originalQuality = activity.isUnlocked();
                long requestId = request == null ? 0 : request.requestId;
                boolean freeExport = !activity.isUnlocked();
                activity.runOnUiThread(() -> callback.onExportResult(new ExportEvent(2, requestId, freeExport, result, null,
                        Collections.emptyList(), null, false, false)));
                // A free export holds the one free export while the package task builds (or reuses)
                // the package: registering the package uses it up, anything else gives it back.
                ProofFreeExportStore freeExports = freeExport ? new ProofFreeExportStore(activity) : null;
                ExportSession session = new ExportSession(callback);
                session.activeCancellation = freeExport ? freeExports.reserve() : null;
                if (freeExport && session.activeCancellation == null) {
                    activity.runOnUiThread(() -> callback.onExportResult(new ExportEvent(4, requestId, true, result, null,
                            Collections.emptyList(), new IllegalStateException("The free export is taken"), false, false)));
                    return;
                }
                new ProofPackageTask(session, requestId, result, new ProofShareHelper(activity),
                        new ProofPackageStore(activity), freeExports, session.activeCancellation).run();
                return;
            }
            case 1: {
                HandlerDispatcher dispatcher = (HandlerDispatcher) target;
                if (dispatcher.state == first) {
                    dispatcher.lastResult = first;
                }
                return;
            }
            case 3:
                ((ProofCameraActivity) target).onShareFilesPrepared((ArrayList) first, (ArrayList) second, null);
                return;
            case 10:
                if (!((AtomicBoolean) target).get()) {
                    ((LifecycleCallback) first).accept(second);
                }
                return;
            case 11:
                if (!((AtomicBoolean) target).get()) {
                    ((LifecycleCallback) first).onFailure((Throwable) second);
                }
                return;
            default:
                throw new IllegalStateException("Unknown dispatch kind " + kind);
        }
    }
}
