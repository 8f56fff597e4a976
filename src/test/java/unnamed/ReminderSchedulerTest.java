package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderSchedulerTest {
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ProofRemindersTest.useSynchronousWorkManager(app);
        Shadows.shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        notifications = Shadows.shadowOf(app.getSystemService(NotificationManager.class));
    }

    static WorkInfo work(String key) throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("proof-reminder-" + Integer.toHexString(key.hashCode()) + "-" + key).get();
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    @Test
    public void remindsAtTheDueTimeAndOnlyOnce() throws Exception {
        ReminderStore store = new ReminderStore(app, 2);
        LocalDateTime due = LocalDateTime.now().plusHours(3).withSecond(0).withNano(0);
        store.addReminder("media", "m1", "gutter", due, false);
        WorkInfo later = work("media:m1");
        assertEquals(WorkInfo.State.ENQUEUED, later.getState());
        long expected = due.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() - System.currentTimeMillis();
        assertTrue(Math.abs(later.getInitialDelayMillis() - expected) < 5000);
        assertEquals(0, notifications.size());

        // Moved to a time already past: the earlier work is replaced and runs at once.
        CaptureSchedule now = store.addReminder("media", "m1", "gutter", LocalDateTime.now().minusMinutes(1), false);
        assertEquals(WorkInfo.State.SUCCEEDED, work("media:m1").getState());
        assertEquals(1, notifications.size());
        assertEquals(now.generation, store.getReminder("media:m1").notifiedGeneration);

        // A delivered reminder is posted again when the app asks for it (after a rename).
        app.getSystemService(NotificationManager.class).cancelAll();
        ProofReminders.notifyDueReminders(app);
        Notification again = notifications.getAllNotifications().get(0);
        assertEquals("gutter", again.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    private static CaptureSchedule pastDue(String type, String id, long generation, boolean completed) {
        return new CaptureSchedule(type, id, null, LocalDateTime.now().minusHours(1), generation, 0, completed, 0, false, 0, null);
    }

    @Test
    public void staysSilentForAReplacedCompletedOrDeletedReminder() throws Exception {
        ReminderStore store = new ReminderStore(app, 2);
        CaptureSchedule first = store.addReminder("media", "m1", null, LocalDateTime.now().plusDays(1), false);
        CaptureSchedule second = store.addReminder("media", "m1", null, LocalDateTime.now().plusDays(1), false);
        ReminderScheduler.schedule(app, pastDue("media", "m1", first.generation, false));
        assertEquals(WorkInfo.State.SUCCEEDED, work("media:m1").getState());

        CaptureSchedule other = store.addReminder("situation", "s1", null, LocalDateTime.now().plusDays(1), false);
        assertTrue(store.markReminderCompleted(other.generation, other.key(), "p1"));
        assertEquals(WorkInfo.State.CANCELLED, work("situation:s1").getState());
        ReminderScheduler.schedule(app, pastDue("situation", "s1", other.generation + 1, true));
        assertEquals(WorkInfo.State.SUCCEEDED, work("situation:s1").getState());

        store.delete("media:m1");
        ReminderScheduler.schedule(app, pastDue("media", "m1", second.generation, false));
        assertEquals(WorkInfo.State.SUCCEEDED, work("media:m1").getState());
        assertEquals(0, notifications.size());
    }

    @Test
    public void remindsOfAnUnexportedSessionOnItsOwnChannel() throws Exception {
        ReminderScheduler.schedule(app, "42", "Roof survey", "warning", -1000);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<WorkInfo> infos = WorkManager.getInstance(app)
                .getWorkInfosByTag(ReminderScheduler.tagFor("42", "warning")).get();
        assertEquals(WorkInfo.State.SUCCEEDED, infos.get(0).getState());
        Notification posted = notifications.getNotification(ReminderScheduler.tagFor("42", "warning").hashCode());
        assertNotNull(posted);
        assertEquals("session_reminders", posted.getChannelId());
        assertEquals("Roof survey", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("8 hours"));
    }
}
