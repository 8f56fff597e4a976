package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofReminderReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.time.LocalDateTime;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ProofRemindersTest {
    private Application app;
    private ShadowNotificationManager notifications;

    /** A WorkManager of this test's application that runs its work on the calling thread. */
    public static void useSynchronousWorkManager(Application app) {
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor())));
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        useSynchronousWorkManager(app);
        Shadows.shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        notifications = Shadows.shadowOf(app.getSystemService(NotificationManager.class));
    }

    @Test
    public void postsAReminderWithOpenAndSnoozeActions() {
        CaptureSchedule reminder = new ReminderStore(app, 2).addReminder("media", "m1", " check the sealant ",
                LocalDateTime.now().plusDays(2), false);
        ProofReminders.postReminderNotification(app, reminder);

        assertEquals(1, notifications.size());
        Notification posted = notifications.getNotification(("media:m1".hashCode() & 0xffffff) | 0x52000000);
        assertEquals("proof_reminders", posted.getChannelId());
        // No proof "m1" is stored, so the note stands for the target.
        assertEquals("check the sealant", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.proof_reminder_media_context),
                posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(2, posted.actions.length);
        Intent open = Shadows.shadowOf(posted.actions[0].actionIntent).getSavedIntent();
        assertEquals("m1", open.getStringExtra("target_id"));
        Intent snooze = Shadows.shadowOf(posted.actions[1].actionIntent).getSavedIntent();
        assertEquals("com.velretor.photoflowinspector.proof.REMINDER_SNOOZE", snooze.getAction());
        assertEquals(ProofReminderReceiver.class.getName(), snooze.getComponent().getClassName());
        assertEquals(reminder.key(), snooze.getStringExtra("reminder_key"));

        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("proof_reminders");
        assertEquals(app.getString(R.string.proof_reminder_channel_name), channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
    }

    @Test
    public void postsNothingWithoutPermissionOrWithTheChannelOff() {
        CaptureSchedule reminder = new ReminderStore(app, 2).addReminder("media", "m1", null,
                LocalDateTime.now().plusDays(1), false);
        Shadows.shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS");
        assertFalse(ProofReminders.canPostNotifications(app));
        ProofReminders.postReminderNotification(app, reminder);
        assertEquals(0, notifications.size());

        Shadows.shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        assertTrue(ProofReminders.canPostNotifications(app));
        notifications.setNotificationsEnabled(false);
        assertFalse(ProofReminders.canPostNotifications(app));
        ProofReminders.postReminderNotification(app, reminder);
        assertEquals(0, notifications.size());
    }

    @Test
    public void namesTheReminderAfterItsProofOrSituation() {
        FileStore store = new FileStore(new File(app.getFilesDir(), "proof_camera"));
        store.rename(store.add("m1", new File(app.getFilesDir(), "m1.jpg"), new Date(), "s1", "Roof"),
                "North gutter");
        store.add("m2", new File(app.getFilesDir(), "m2.jpg"), new Date(), null, null);
        LocalDateTime due = LocalDateTime.now();
        assertEquals("North gutter", text(new CaptureSchedule("media", "m1", null, due, 1, 0, false, 0, false, 0, null)));
        assertEquals("North gutter · re-check",
                text(new CaptureSchedule("media", "m1", "re-check", due, 1, 0, false, 0, false, 0, null)));
        // An unnamed proof is named as the camera names it, a situation by its title.
        assertTrue(text(new CaptureSchedule("media", "m2", null, due, 1, 0, false, 0, false, 0, null))
                .startsWith(app.getString(R.string.ui_photo) + " "));
        assertEquals("Roof", text(new CaptureSchedule("situation", "s1", null, due, 1, 0, false, 0, false, 0, null)));
        assertEquals(app.getString(R.string.proof_reminder_default_title),
                text(new CaptureSchedule("situation", "gone", " ", due, 1, 0, false, 0, false, 0, null)));
    }

    private String text(CaptureSchedule reminder) {
        return ProofReminders.buildReminderText(app, reminder);
    }
}
