package com.velretor.photoflowinspector.ui.proof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;

import unnamed.CaptureSchedule;
import unnamed.ProofReminders;
import unnamed.ProofRemindersTest;
import unnamed.ReminderStore;

@RunWith(RobolectricTestRunner.class)
public class ProofReminderReceiverTest {
    private Application app;
    private ShadowNotificationManager notifications;
    private ReminderStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ProofRemindersTest.useSynchronousWorkManager(app);
        Shadows.shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        notifications = Shadows.shadowOf(app.getSystemService(NotificationManager.class));
        store = new ReminderStore(app, 2);
    }

    /** The intent the notification's "snooze until tomorrow" button sends. */
    private Intent snoozeButton(CaptureSchedule reminder) {
        ProofReminders.postReminderNotification(app, reminder);
        Notification posted = notifications.getAllNotifications().get(0);
        return Shadows.shadowOf(posted.actions[1].actionIntent).getSavedIntent();
    }

    @Test
    public void snoozeMovesTheReminderToNineTomorrow() throws Exception {
        CaptureSchedule reminder = store.addReminder("situation", "s1", "north side",
                LocalDateTime.now().plusHours(1), true);
        new ProofReminderReceiver().onReceive(app, snoozeButton(reminder));

        CaptureSchedule snoozed = store.getReminder("situation:s1");
        assertEquals(LocalDateTime.of(LocalDate.now().plusDays(1), LocalTime.of(9, 0)), snoozed.scheduledLocal);
        assertEquals(reminder.generation + 1, snoozed.generation);
        assertEquals("north side", snoozed.note);
        assertTrue(snoozed.captureOnComplete);
        assertEquals(0, notifications.size());
        String key = snoozed.key();
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(
                "proof-reminder-" + Integer.toHexString(key.hashCode()) + "-" + key).get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        long due = snoozed.scheduledLocal.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertTrue(Math.abs(due - System.currentTimeMillis() - work.get(0).getInitialDelayMillis()) < 5000);
    }

    @Test
    public void snoozeOfACompletedOrRemovedReminderOnlyClearsTheNotification() {
        CaptureSchedule reminder = store.addReminder("media", "m1", null, LocalDateTime.now().plusHours(1), false);
        Intent snooze = snoozeButton(reminder);
        store.markReminderCompleted(reminder.generation, reminder.key(), "p1");
        ProofReminders.postReminderNotification(app, reminder);
        new ProofReminderReceiver().onReceive(app, snooze);
        CaptureSchedule kept = store.getReminder("media:m1");
        assertTrue(kept.completed);
        assertEquals(reminder.scheduledLocal, kept.scheduledLocal);
        assertEquals(0, notifications.size());

        store.delete("media:m1");
        ProofReminders.postReminderNotification(app, reminder);
        new ProofReminderReceiver().onReceive(app, snooze);
        assertNull(store.getReminder("media:m1"));
        assertEquals(0, notifications.size());
    }
}
