/*
 * Scheduled job whose execute method does one of three things, chosen by the kind given at
 * construction, on the target it was built with. Kind 0 records an engagement and marks the
 * session timer active, using elapsed realtime. Kind 1 logs and starts an upload. Any other kind
 * sends a trigger broadcast to the next queued package and then schedules the next run. The target
 * must have the type its kind expects, or the cast fails when execute runs.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public final class DeferredTask extends ScheduledTask {
    public final int kind;

    public final Object target;

    public DeferredTask(Object target, TaskHost scheduler, int kind) {
        super(scheduler);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute() {
        Object target = this.target;
        int kind = this.kind;
        switch (kind) {
            case 0:
                EngagementTracker job = (EngagementTracker) target;
                WorkerComponent owner = (WorkerComponent) job.owner;
                // The worker-thread check runs before any state is read or written.
                owner.checkOnWorkerThread();
                AppServices app = (AppServices) owner.services;
                // getClass() is used only as a null check. It throws NullPointerException if the
                // clock is missing, before the time is read.
                app.clock.getClass();
                job.recordEngagement(SystemClock.elapsedRealtime(), false, false);
                SessionTimer timer = app.sessionTimer;
                AppServices.ensureInitialized(timer);
                app.clock.getClass();
                timer.markActive(SystemClock.elapsedRealtime());
                return;
            case 1:
                UploadScheduler upload = (UploadScheduler) target;
                upload.checkWorker();
                EventLog service = ((AppServices) upload.services).logger;
                AppServices.ensureLoggerInitialized(service);
                service.verbose.log("Starting upload from DelayedRunnable");
                upload.uploader.startUpload();
                return;
            default:
                TriggerUriDispatcher trigger = (TriggerUriDispatcher) target;
                trigger.scheduler().verifyThread();
                // pollFirst returns null when the queue is empty; then no broadcast is sent, but
                // scheduleNext still runs.
                String packageName = (String) trigger.pendingPackages.pollFirst();
                if (packageName != null) {
                    trigger.clock().getClass();
                    // The send time is recorded before the broadcast goes out.
                    trigger.lastNotifiedAt = SystemClock.elapsedRealtime();
                    trigger.log().verbose.logWithValue("Sending trigger URI notification to app", packageName);
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intent.setPackage(packageName);
                    Context context = trigger.host.context;
                    // On API 34 and higher the broadcast carries a BroadcastOptions bundle; older
                    // releases use a plain sendBroadcast.
                    if (Build.VERSION.SDK_INT >= 34) {
                        BroadcastHelper.sendWithOptions(context, intent,
                                BroadcastHelper.applyDefaults(BroadcastOptions.makeBasic()).toBundle());
                    } else {
                        context.sendBroadcast(intent);
                    }
                }
                trigger.scheduleNext();
                return;
        }
    }
}
