/*
 * A single BroadcastReceiver whose onReceive dispatches on the type fixed at construction and
 * casts target to the class that type expects. Types 0 to 5 forward to a receiver base, a
 * capabilities monitor, one of three constraint trackers, a task runner, a dispatcher and an
 * install listener registry. Every other type, including the 6 set by the BaseContext constructor,
 * handles measurement trigger and batch broadcasts. Each branch reads the intent and then updates
 * the target's state, posts work to another thread or notifies listeners, so the constructor
 * arguments alone decide what a broadcast does.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.android.play.core.install.zza;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class DispatchingReceiver extends BroadcastReceiver {
    /**
     * Selects the onReceive branch; it must agree with the runtime class of target, or the cast
     * there throws ClassCastException.
     */
    public final int type;
    public final Object target;
    public DispatchingReceiver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Fixes type 6, which matches no numbered case and so reaches the default measurement branch.
     */
    public DispatchingReceiver(BaseContext measurementContext) {
        this.type = 6;
        this.target = measurementContext;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0: ((ReceiverBase) target).handleBroadcast();
                break;
            case 1: {
                CapabilitiesMonitor monitor = (CapabilitiesMonitor) target;
                // A sticky broadcast replays its last value when the receiver registers; that
                // first delivery is skipped, so the monitor recomputes capabilities only on later
                // broadcasts.
                if (!isInitialStickyBroadcast()) {
                    List devices = monitor.currentDevices();
                    monitor.onCapabilitiesChanged(CapabilitiesResolver.resolve(context, intent, monitor.attributes, monitor.routing, devices));
                }
            } break;
            case 2: {
                // Calling getClass on each argument throws NullPointerException at once if either
                // is null, before any tracker state changes.
                context.getClass();
                intent.getClass();
                ConstraintTracker tracker = (ConstraintTracker) this.target;
                // The tracker's kind picks the broadcast set: 0 for charging, 1 for battery level,
                // and anything else for storage. Each set maps its actions to true or false
                // through setState and ignores other actions.
                switch (tracker.kind) {
                    case 0:
                        {
                            String action2 = intent.getAction();
                            if (action2 == null) {
                                break;
                            }
                            WorkLogger.get().debug(ChargingTracker.TAG, "Received ".concat(action2));
                            // Two actions mean not charging and two mean charging; for example
                            // ACTION_POWER_CONNECTED sets TRUE and DISCHARGING sets FALSE.
                            switch (action2) {
                                case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                    tracker.setState(Boolean.FALSE);
                                    break;
                                case "android.os.action.DISCHARGING":
                                    tracker.setState(Boolean.FALSE);
                                    break;
                                case "android.os.action.CHARGING":
                                    tracker.setState(Boolean.TRUE);
                                    break;
                                case "android.intent.action.ACTION_POWER_CONNECTED":
                                    tracker.setState(Boolean.TRUE);
                                    break;
                            }
                            break;
                        }

                    case 1:
                        {
                            if (intent.getAction() == null) {
                                break;
                            }
                            WorkLogger.get().debug(BatteryLowTracker.TAG, "Received " + intent.getAction());
                            String action = intent.getAction();
                            if (action != null) {
                                // The switch on hashCode narrows the candidates and equals then
                                // confirms the exact action, so an unrelated action with a
                                // colliding hash changes nothing. BATTERY_OKAY sets TRUE and
                                // BATTERY_LOW sets FALSE.
                                switch (action.hashCode()) {
                                    case -1980154005:
                                        if (action.equals("android.intent.action.BATTERY_OKAY")) {
                                            tracker.setState(Boolean.TRUE);
                                        }
                                        break;
                                    case 490310653:
                                        if (action.equals("android.intent.action.BATTERY_LOW")) {
                                            tracker.setState(Boolean.FALSE);
                                        }
                                        break;
                                }
                            }
                            break;
                        }

                    default:
                        {
                            if (intent.getAction() == null) {
                                break;
                            }
                            WorkLogger.get().debug(StorageTracker.TAG, "Received " + intent.getAction());
                            String action3 = intent.getAction();
                            if (action3 != null) {
                                // Same pattern for storage: DEVICE_STORAGE_LOW sets FALSE and
                                // DEVICE_STORAGE_OK sets TRUE. Across all three trackers the state
                                // is true when the condition is favourable.
                                switch (action3.hashCode()) {
                                    case -1181163412:
                                        if (action3.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                            tracker.setState(Boolean.FALSE);
                                        }
                                        break;
                                    case -730838620:
                                        if (action3.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                            tracker.setState(Boolean.TRUE);
                                        }
                                        break;
                                }
                            }
                            break;
                        }
                }
                break;
            }

            // Hands the work to the runner's executor as a SubmitTask carrying this receiver and
            // the context, so nothing beyond the submit runs inside onReceive.
            case 3:
                ((Executor) ((TaskRunner) target).executor).execute(new SubmitTask(this, 27, context));
                break;
            // Posts the dispatcher's deferred call to the handler held by the DetectorOptions
            // singleton, so it runs on that handler's thread rather than inside onReceive.
            case 4: {
                Handler handler = (Handler) DetectorOptions.getInstance().handler;
                Dispatcher dispatcher = (Dispatcher) this.target;
                handler.post(new DeferredCallTask(dispatcher, 1));
            }
            break;

            case 5:
                InstallListenerRegistry registry = (InstallListenerRegistry) this.target;
                // Only updates whose package.name extra equals this app's package are delivered;
                // others are just logged. A missing extra yields null, which never equals the
                // package name, so it takes the logging branch.
                if (context.getPackageName().equals(intent.getStringExtra("package.name"))) {
                    registry.logger.log("List of extras in received intent:");
                    // Logs every extra, then logs again the two that fromUpdateIntent reads,
                    // showing 0 when install.status or error.code is absent.
                    for (String str : intent.getExtras().keySet()) {
                        registry.logger.log("Key: %s; value: %s", new Object[]{str, intent.getExtras().get(str)});
                    }
                    registry.logger.log("List of extras in received intent needed by fromUpdateIntent:");
                    registry.logger.log("Key: %s; value: %s", new Object[]{
                        "install.status", Integer.valueOf(intent.getIntExtra("install.status", 0))
                    });
                    registry.logger.log("Key: %s; value: %s", new Object[]{
                        "error.code", Integer.valueOf(intent.getIntExtra("error.code", 0))
                    });
                    // Missing extras default to 0 or 0L, so an intent carrying only package.name
                    // yields an update with status 0, zero byte counts and error code 0.
                    zza fromUpdateIntent = new zza(
                            intent.getIntExtra("install.status", 0),
                            intent.getLongExtra("bytes.downloaded", 0L),
                            intent.getLongExtra("total.bytes.to.download", 0L),
                            intent.getIntExtra("error.code", 0),
                            intent.getStringExtra("package.name"));
                    registry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", new Object[]{fromUpdateIntent});
                    // Holding the registry's monitor keeps registration changes made under the
                    // same lock from interleaving with the snapshot and the notifications.
                    synchronized (registry) {
                        // Iterate over a copy so listeners may unregister while being notified.
                        for (Iterator iterator = new HashSet<>(registry.listeners).iterator(); iterator.hasNext(); ) {
                            InstallListener listener = (InstallListener) iterator.next();
                            listener.onStateUpdate(fromUpdateIntent);
                        }
                    }
                } else {
                    registry.logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", new Object[]{intent.getStringExtra("package.name")});
                }

                break;

            // Measurement branch for type 6 and any other unnumbered type; target must be a
            // BaseContext. A null intent, a null action, or any action other than the two known
            // ones is logged as a warning and otherwise ignored.
            default:
                BaseContext measurement = (BaseContext) target;
                if (intent == null) {
                    MeasurementLog log = measurement.log;
                    BaseContext.checkInitialized(log);
                    log.warning.log("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {

                    MeasurementLog log = measurement.log;
                    BaseContext.checkInitialized(log);
                    log.warning.log("App receiver called with null action");
                    return;
                }
                // Hash dispatch confirmed by equals; an action that matches a hash but fails
                // equals breaks out to the unknown-action warning below.
                switch (action.hashCode()) {
                    case -1928239649:
                        if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                            // FlagsLoader.load runs before the flag check. Work is posted only
                            // when the trigger notifications flag is on; with the flag off the
                            // broadcast is consumed silently, with no warning.
                            FlagsLoader.load();
                            if (measurement.config.isEnabled(null, MeasurementFlags.TRIGGER_NOTIFICATIONS)) {
                                MeasurementLog log = measurement.log;
                                BaseContext.checkInitialized(log);
                                log.verbose.log("App receiver notified triggers are available");
                                WorkerThread worker = measurement.worker;
                                BaseContext.checkInitialized(worker);
                                // Work goes to the measurement worker thread, and checkInitialized
                                // is called on the worker before it is used, as it is on each log.
                                worker.post(new MeasurementRunnable(8, measurement));
                            }
                            return;
                        }
                        break;
                    case 1279883384:
                        if (action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                            MeasurementLog log = measurement.log;
                            BaseContext.checkInitialized(log);
                            log.verbose.log("[sgtm] App Receiver notified batches are available");
                            WorkerThread worker = measurement.worker;
                            BaseContext.checkInitialized(worker);
                            worker.post(new MeasurementRunnable(7, this));
                            return;
                        }
                        break;
                }
                // Reached for unmatched actions and for hash matches that fail equals.
                MeasurementLog log = measurement.log;
                BaseContext.checkInitialized(log);
                log.warning.log("App receiver called with unknown action");
                break;
        }
    }
}
