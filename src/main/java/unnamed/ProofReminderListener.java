/*
 * Handler for a proof camera screen serving two roles by constructor: saving a reminder, or
 * reacting to a menu click on a collection entry. callbackOrReminder and extraOrDetails hold
 * different types per role and are cast on use, so each method must be called only on an instance
 * built by the matching constructor. onReminderSaved stores the reminder, logs, refreshes the
 * screen, then handles notification permission; onMenuItemClick starts a rename or shows a delete
 * confirmation.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.MenuItem;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.time.LocalDateTime;
import java.util.List;

public final class ProofReminderListener implements MenuItemHandler {
    public final ProofCameraActivity activity;
    public final String reminderTitle;
    public final String reminderNote;

    /**
     * A CaptureSchedule, null when none was being edited, in the saving role; a Runnable in the
     * menu role.
     */
    public final Object callbackOrReminder;

    /**
     * A ReminderItem in the saving role; a List passed to the rename dialog in the menu role.
     */
    public final Object extraOrDetails;

    /** Saving: reminderTitle and reminderNote carry the target type and id that addReminder takes. */
    public ProofReminderListener(ProofCameraActivity activity,
                          String reminderTitle,
                          String reminderNote,
                          CaptureSchedule reminder, ReminderItem item) {

        this.activity = activity;
        this.reminderTitle = reminderTitle;
        this.reminderNote = reminderNote;
        this.callbackOrReminder = reminder;
        this.extraOrDetails = item;

    }

    /**
     * Menu-role constructor: callback runs before rename and is handed to the delete confirm
     * listener.
     */
    public ProofReminderListener(ProofCameraActivity activity,
                          Runnable callback,
                          String reminderTitle,
                          String reminderNote,
                          List details) {
        this.activity = activity;
        this.callbackOrReminder = callback;
        this.reminderTitle = reminderTitle;
        this.reminderNote = reminderNote;
        this.extraOrDetails = details;
    }

    public void onReminderSaved(LocalDateTime whenLocal, String note,
                                boolean cloudEnabled) {

        CaptureSchedule reminder = (CaptureSchedule) callbackOrReminder;
        ReminderItem item = (ReminderItem) extraOrDetails;
        PathInterpolator interpolator = ProofCameraActivity.DEFAULT_INTERPOLATOR;

        // Save reminder
        ReminderStore reminders = new ReminderStore(activity, 2);
        reminders.addReminder(reminderTitle, reminderNote, note, whenLocal,
                cloudEnabled);
        // A null reminder is logged as created, any other as edited.
        ProofAnalytics.logEvent(activity, null,
                reminder == null
                        ? "proof_reminder_created" : "proof_reminder_edited");

        Toast.makeText(activity, R.string.proof_reminder_saved,
                Toast.LENGTH_SHORT).show();
        activity.refreshReminderRow(item);
        activity.refreshFilteredList();

        // Ensure the channel exists, then ask for the Android 13 POST_NOTIFICATIONS
        // permission at most once.
        ProofReminders.createNotificationChannel2(activity);

        // Mode 0 is private mode; the flag lives on the application context's preferences, so it
        // persists beyond this activity.
        SharedPreferences sp =
                activity
                        .getApplicationContext()
                        .getSharedPreferences(
                                "proof_reminders_v1", 0);

        // Read before being set, so the check below still sees the old value while later calls see
        // true, limiting the prompt to one launch.
        boolean asked = sp.getBoolean(
                "notification_permission_asked", false);

        if (!asked) sp.edit()
                .putBoolean("notification_permission_asked", true)
                .apply();

        // Launches only on API 33 or higher, when the permission isn't granted and was never
        // asked; returning skips the canPostNotifications check.
        if ((Build.VERSION.SDK_INT >= 33) &&
                (PermissionHelper.checkSelfPermission(activity,
                        "android.permission.POST_NOTIFICATIONS")
                        != 0) && !asked) {
            activity.notificationPermissionLauncher
                    .launch("android.permission.POST_NOTIFICATIONS");
            return;
        }

        // Reached when no prompt was launched, for example on API 33 with the permission denied
        // and asked already true; if posting is blocked, the activity shows its notifications-off
        // dialog.
        if (!ProofReminders
                .canPostNotifications(activity))
            activity.showNotificationsOffDialog();
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        Runnable actionWrapper = (Runnable) callbackOrReminder;
        List details = (List) extraOrDetails;
        PathInterpolator interpolator = ProofCameraActivity.DEFAULT_INTERPOLATOR;

        int id = menuItem.getItemId();

        // Item id 1 runs the callback then opens the rename dialog; any other id leads to the
        // delete confirmation.
        if (id == 1) {
            actionWrapper.run();
            activity.showRenameDialog(reminderTitle,
                    reminderNote, details);

        } else {
            AlertDialogBuilder adb = activity.createDialogContext()
                    .setTitle(activity.lookupString(
                            "refine_collection_delete_title", ""));

            // Formatted with the first locale of the current configuration, with reminderNote as
            // the format argument.
            String body = String.format(
                    activity.getResources().getConfiguration().getLocales().get(0),
                    activity.lookupString(
                            "refine_collection_delete_body", ""), reminderNote);
            adb.params.message = body;

            AlertDialogBuilder spec = adb.setNegativeButton(R.string.common_cancel, null);
            // Its listener is null here; the click handler is attached to the button after the
            // dialog is shown.
            spec.setPositiveButton(activity.lookupString(
                    "refine_collection_delete", ""), null);

            AlertDialogHolder dialog = activity.showManagedDialog(spec);
            dialog.getButton(-1).setTag("collection-confirm-delete");

            // Replaces the null positive listener with one built from the activity, reminderTitle,
            // dialog and callback.
            dialog.getButton(-1).setOnClickListener(
                    new ClickActionListener(activity, reminderTitle,
                            dialog, actionWrapper));
        }
    }
}
