package com.velretor.photoflowinspector.ui.proof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.velretor.photoflowinspector.proofcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.LocalDateTime;
import java.util.List;

import unnamed.CaptureSchedule;
import unnamed.ProofRemindersTest;
import unnamed.ReminderStore;

@RunWith(RobolectricTestRunner.class)
public class ProofReminderRescheduleReceiverTest {
    private static WorkInfo.State state(String key) throws Exception {
        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(
                "proof-reminder-" + Integer.toHexString(key.hashCode()) + "-" + key).get();
        return work.isEmpty() ? null : work.get(work.size() - 1).getState();
    }

    @Test
    public void afterABootEveryPendingReminderIsScheduledAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProofRemindersTest.useSynchronousWorkManager(app);
        ReminderStore store = new ReminderStore(app, 2);
        store.addReminder("media", "m1", "first", LocalDateTime.now().plusDays(1), false);
        store.addReminder("situation", "s1", "second", LocalDateTime.now().plusDays(2), false);
        CaptureSchedule done = store.addReminder("media", "m2", "done", LocalDateTime.now().plusDays(3), false);
        store.markReminderCompleted(done.generation, done.key(), "p1");
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        int widget = widgets.createWidget(ProofReminderWidgetProvider.class, R.layout.widget_proof_reminder);

        // The device restarted: its scheduled work is gone (a fresh WorkManager), the store is not,
        // and the widget shows what the launcher kept.
        ProofRemindersTest.useSynchronousWorkManager(app);
        TextView subtitle = widgets.getViewFor(widget).findViewById(R.id.tvSubtitle);
        subtitle.setText("");
        new ProofReminderRescheduleReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(WorkInfo.State.ENQUEUED, state("media:m1"));
        assertEquals(WorkInfo.State.ENQUEUED, state("situation:s1"));
        assertNull(state("media:m2"));
        assertTrue(subtitle.getText().toString().endsWith(" · 2"));
    }
}
