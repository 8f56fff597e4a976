/*
 * Handles two broadcast actions; any other action does nothing. A snooze copies an unfinished
 * reminder to 9:00 tomorrow and cancels its notification, while a widget-pinned action only logs
 * an analytics event.
 */
package com.velretor.photoflowinspector.ui.proof;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.time.LocalDateTime;
import java.time.LocalTime;

import unnamed.CaptureSchedule;
import unnamed.NotificationHelper;
import unnamed.ProofAnalytics;
import unnamed.ReminderStore;

public final class ProofReminderReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.velretor.photoflowinspector.proof.REMINDER_SNOOZE".equals(intent.getAction())) {
            String targetKey = intent.getStringExtra("reminder_key");
            if (targetKey != null) {
                ReminderStore store = new ReminderStore(context, 2);
                CaptureSchedule original = store.getReminder(targetKey);
                CaptureSchedule replacement = null;
                // A reminder that is missing or already completed gets no copy, but its
                // notification is still cancelled below.
                if (original != null && !original.completed) {
                    // The date comes from the system default time zone, so 9:00 is local time on
                    // the next calendar day.
                    java.time.LocalDate tomorrow = java.time.LocalDate.now().plusDays(1);
                    replacement = store.addReminder(original.targetType, original.targetId,
                            original.note, LocalDateTime.of(tomorrow, LocalTime.of(9, 0)),
                            original.captureOnComplete);
                }
                NotificationHelper notificationHelper = new NotificationHelper(context);
                // Notification id derived from the reminder key.
                int notificationId = targetKey.hashCode() & 0xffffff | 0x52000000;
                notificationHelper.notificationManager.cancel(null, notificationId);
                // The snooze event is logged only when a replacement reminder was created.
                if (replacement != null) {
                    ProofAnalytics.logEvent(context, null, "proof_reminder_snoozed");
                }
            }
        } else if ("com.velretor.photoflowinspector.proof.WIDGET_PINNED".equals(intent.getAction())) {
            ProofAnalytics.logEvent(context, null, "proof_widget_pin_completed");
        }
    }
}
