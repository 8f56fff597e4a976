package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofReminderWidgetProvider;

import java.time.ZoneId;
import java.util.concurrent.TimeUnit;

/**
 * Schedules reminders through WorkManager and is the worker that fires them. Proof reminders run
 * as unique work "proof-reminder-<hex hash>-<key>" (the name FilePair cancels) at their local due
 * time; session reminders run under tagFor(sessionId, type) after a delay.
 */
public final class ReminderScheduler extends Worker {
    public ReminderScheduler(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /** The WorkManager tag of one session reminder, e.g. "session-reminder-42-24h". */
    public static String tagFor(String sessionId, String type) {
        return "session-reminder-" + sessionId + "-" + type;
    }

    /**
     * Replaces any earlier work for the same reminder key. A due time in the past runs at once;
     * the worker then checks that the stored reminder still has this generation.
     */
    public static void schedule(Context context, CaptureSchedule reminder) {
        String key = reminder.key();
        long dueMillis = reminder.scheduledLocal.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long delay = Math.max(0L, dueMillis - System.currentTimeMillis());
        Data input = new Data.Builder()
                .putString("reminder_key", key)
                .putLong("generation", reminder.generation)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ReminderScheduler.class)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(input)
                .build();
        workManager(context).enqueueUniqueWork(
                "proof-reminder-" + Integer.toHexString(key.hashCode()) + "-" + key,
                ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Schedules one session reminder (type "24h", "warning" or "expired"). A negative delay is
     * clamped to zero, so a reminder whose time has passed fires at once.
     */
    public static void schedule(Context context, String sessionId, String sessionName, String type, long delayMillis) {
        String tag = tagFor(sessionId, type);
        Data input = new Data.Builder()
                .putString("session_id", sessionId)
                .putString("session_name", sessionName)
                .putString("type", type)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ReminderScheduler.class)
                .setInitialDelay(Math.max(0L, delayMillis), TimeUnit.MILLISECONDS)
                .setInputData(input)
                .addTag(tag)
                .build();
        workManager(context).enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * The app's WorkManager. When no initializer has run (the app declares no provider for it),
     * it is initialized here with the default configuration.
     */
    private static WorkManager workManager(Context context) {
        try {
            return WorkManager.getInstance(context);
        } catch (IllegalStateException notInitialized) {
            synchronized (ReminderScheduler.class) {
                if (!WorkManager.isInitialized()) {
                    WorkManager.initialize(context.getApplicationContext(), new Configuration.Builder().build());
                }
            }
            return WorkManager.getInstance(context);
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        Data input = getInputData();
        String key = input.getString("reminder_key");
        if (key != null) {
            CaptureSchedule reminder = new ReminderStore(context, 2).getReminder(key);
            // A reminder that was completed, removed or replaced since scheduling stays silent.
            if (reminder != null && !reminder.completed && reminder.generation == input.getLong("generation", -1L)) {
                // Marked as delivered, so notifyDueReminders posts it again (e.g. after a rename).
                ReminderStore store = new ReminderStore(context, 2);
                synchronized (FilePair.lock) {
                    java.util.LinkedHashMap<String, CaptureSchedule> all = store.loadReminders();
                    CaptureSchedule r = all.get(key);
                    if (r != null && r.generation == reminder.generation) {
                        all.put(key, new CaptureSchedule(r.targetType, r.targetId, r.note, r.scheduledLocal, r.generation,
                                r.createdAtMillis, r.completed, r.generation, r.captureOnComplete, r.completedAtMillis, r.completionProofId));
                        store.saveReminders(all);
                    }
                }
                ProofReminders.postReminderNotification(context, reminder);
            }
            ProofReminderWidgetProvider.refreshWidgets(context);
            return Result.success();
        }
        String sessionId = input.getString("session_id");
        if (sessionId != null) {
            postSessionReminder(context, sessionId, input.getString("session_name"), input.getString("type"));
        }
        return Result.success();
    }

    private static void postSessionReminder(Context context, String sessionId, String sessionName, String type) {
        if (Build.VERSION.SDK_INT >= 33
                && InterfaceMethodAccessException.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        NotificationManager platform = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        platform.createNotificationChannel(new NotificationChannel("session_reminders", "Inspection reminders", NotificationManager.IMPORTANCE_DEFAULT));
        String text;
        if ("expired".equals(type)) {
            text = "This inspection has expired without an export.";
        } else if ("warning".equals(type)) {
            text = "This inspection expires in 8 hours. Export it to keep the report.";
        } else {
            text = "This inspection has not been exported yet.";
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent open = launch == null ? null : PendingIntent.getActivity(context, tagFor(sessionId, type).hashCode(),
                launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, "session_reminders")
                .setSmallIcon(R.drawable.ic_camera_24)
                .setContentTitle(sessionName != null && !sessionName.isEmpty() ? sessionName : sessionId)
                .setContentText(text)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        try {
            new NotificationHelper(context).notify(tagFor(sessionId, type).hashCode(), notification);
        } catch (SecurityException ignored) {
            // Permission revoked between the check and notify.
        }
    }
}
