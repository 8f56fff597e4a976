/*
 * Posts reminder notifications for pending proof captures. notifyDueReminders refreshes the
 * widgets, loads the pending schedules and posts each one whose notified generation matches its
 * current generation. Each post first passes canPostNotifications, which also creates the reminder
 * channel. It then builds an open action and a snooze action keyed by the schedule key. The title
 * comes from the loaded proof metadata, matched by target type and id, with the schedule's note or
 * a default string as fallback.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;
import com.velretor.photoflowinspector.ui.proof.ProofReminderReceiver;
import com.velretor.photoflowinspector.ui.proof.ProofReminderWidgetProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ProofReminders {
    public static boolean canPostNotifications(Context context) {
        // Creating the channel first lets getNotificationChannel below find it; for a channel that
        // already exists, the platform keeps the user's importance setting.
        createNotificationChannel2(context);
        // On API 33 and above the runtime notification permission is required, and any non-zero
        // result counts as not granted.
        if (Build.VERSION.SDK_INT >= 33
            && InterfaceMethodAccessException.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return false;
        }
        if (!NotificationsSupport.areEnabled(new NotificationHelper(context).manager)) {
            return false;
        }
        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(NotificationManager.class);
        NotificationChannel notificationChannel2 = notificationManager.getNotificationChannel("proof_reminders");
        // Importance 0 means the user has blocked this channel.
        return notificationChannel2 != null && notificationChannel2.getImportance() != 0;
    }

    public static void createNotificationChannel2(Context context) {
        // Importance 3 is the platform's default level.
        NotificationChannel notificationChannel2 =
            new NotificationChannel(
                "proof_reminders",
                context.getString(R.string.proof_reminder_channel_name),
                3);
        notificationChannel2.setDescription(context.getString(R.string.proof_reminder_channel_description));
        ((NotificationManager) context.getSystemService(NotificationManager.class)).createNotificationChannel(notificationChannel2);
    }

    public static void notifyDueReminders(Context context) {
        ProofReminderWidgetProvider.refreshWidgets(context);
        ArrayList pendingReminders = new ReminderStore(context, 2).getPendingReminders();
        int size = pendingReminders.size();
        int i = 0;
        while (i < size) {
            Object obj = pendingReminders.get(i);
            i++;
            CaptureSchedule reminderSchedule = (CaptureSchedule) obj;
            // Only schedules whose notifiedGeneration equals generation are posted; the rest are
            // skipped.
            if (reminderSchedule.notifiedGeneration == reminderSchedule.generation) {
                postReminderNotification(context, reminderSchedule);
            }
        }
    }

    public static void postReminderNotification(Context context, CaptureSchedule reminderSchedule) {
        if (!canPostNotifications(context)) {
            return;
        }
        String key = reminderSchedule.key();
        String targetType = reminderSchedule.targetType;
        // The data URI carries the encoded key, so intents for different reminders differ when the
        // platform compares them.
        Uri data = Uri.parse("proofcamera://reminder/" + Uri.encode(key));
        // The request codes are hashes of key + ":1" and key + ":2", which keeps the open and
        // snooze PendingIntents apart for the same key. FLAG_UPDATE_CURRENT refreshes the extras
        // on an existing match.
        PendingIntent activity = PendingIntent.getActivity(
            context,
            (reminderSchedule.key() + ":1").hashCode(),
            ProofCameraActivity.createIntent(context, targetType, reminderSchedule.targetId).setData(data),
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // The snooze URI adds a "snooze" path segment, so it never equals the open intent's URI.
        // The receiver gets the key in the reminder_key extra.
        PendingIntent broadcast = PendingIntent.getBroadcast(
            context,
            (reminderSchedule.key() + ":2").hashCode(),
            new Intent(context, (Class<?>) ProofReminderReceiver.class)
                .setAction("com.velretor.photoflowinspector.proof.REMINDER_SNOOZE")
                .setData(data.buildUpon().appendPath("snooze").build())
                .putExtra("reminder_key", reminderSchedule.key()),
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String reminderText = buildReminderText(context, reminderSchedule);
        // Any target type other than "situation" uses the media context text.
        int i = "situation".equals(targetType)
            ? R.string.proof_reminder_situation_context
            : R.string.proof_reminder_media_context;
        String string = context.getString(i);
        BillingState notificationCompatBuilder =
            new BillingState(context, "proof_reminders");
        notificationCompatBuilder.addFlag(8);
        ((Notification) notificationCompatBuilder.notification).icon = R.drawable.ic_camera_24;
        notificationCompatBuilder.contentTitle = BillingState.limitText(reminderText);
        notificationCompatBuilder.contentText = BillingState.limitText(string);
        EmailDraft notificationCompatBigTextStyle =
            new EmailDraft(23, false);
        notificationCompatBigTextStyle.text = BillingState.limitText(string);
        notificationCompatBuilder.addStyle(notificationCompatBigTextStyle);
        notificationCompatBuilder.contentIntent = activity;
        notificationCompatBuilder.addFlag(16);
        notificationCompatBuilder.tag = "reminder";
        notificationCompatBuilder.actions.add(
            new NotificationAction(
                0,
                context.getString(R.string.proof_reminder_open),
                activity));
        notificationCompatBuilder.actions.add(
            new NotificationAction(
                0,
                context.getString(R.string.proof_reminder_snooze_tomorrow),
                broadcast));
        // The permission is checked again right before posting. A SecurityException from notify
        // ends the call without logging delivery.
        if (Build.VERSION.SDK_INT < 33
            || InterfaceMethodAccessException.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
            try {
                // The id keeps the low 24 bits of the key's hash and ORs in a fixed constant, so
                // one key always maps to one id; for example, a hash of 0x12345678 contributes
                // 0x345678.
                new NotificationHelper(context)
                    .notify((reminderSchedule.key().hashCode() & 16777215) | 1375731712, notificationCompatBuilder.build());
            } catch (SecurityException unused) {
                return;
            }
            // Logged only after notify has returned without a SecurityException.
            ProofAnalytics.logEvent(context, null, "proof_reminder_delivered");
        }
    }

    /**
     * Reloads all proof metadata from files/proof_camera/metadata on every call.
     */
    public static String buildReminderText(Context context, CaptureSchedule reminderSchedule) {
        return pickReminderText(
            context,
            reminderSchedule,
            new ProofCameraHelper(
                    context,
                    new File(context.getFilesDir(), "proof_camera/metadata"),
                    new CaptureSink(context),
                    23)
                .loadProofMetadata());
    }

    /**
     * Picks the first metadata item that matches the schedule. For target type "situation", an
     * item with the same situationId gives its situationTitle. For "media", an item with the same
     * id gives its displayName, or the id when displayName is null. A match whose name is null or
     * blank falls back the same way as no match: to the note, or to the default title when the
     * note is null. Otherwise the name and the note are combined with " · " as separator.
     */
    public static String pickReminderText(
        Context context,
        CaptureSchedule reminderSchedule,
        List list) {
        String displayName;
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                displayName = null;
                break;
            }
            MediaItem media = (MediaItem) it.next();
            String targetType = reminderSchedule.targetType;
            String targetId = reminderSchedule.targetId;
            // A situation target whose id does not match falls into the media test, which fails on
            // the type, so the loop moves on.
            if (!("situation".equals(targetType) && targetId.equals(media.situationId))) {
                if (!("media".equals(reminderSchedule.targetType) && targetId.equals(media.id))) {
                    continue;
                }
                displayName = media.displayName;
                if (displayName == null) {
                    displayName = media.id;
                }
            } else {
                displayName = media.situationTitle;
            }
            break;
        }
        if (displayName == null || displayName.trim().isEmpty()) {
            String note = reminderSchedule.note;
            return note == null
                ? context.getString(R.string.proof_reminder_default_title)
                : note;
        }
        if (reminderSchedule.note == null) {
            return displayName;
        }
        return StringUtils.joinWithSeparator(displayName, " · ").append(reminderSchedule.note).toString();
    }
}
