/*
 * Reschedules every pending reminder in the store through ReminderScheduler, then refreshes all
 * reminder widgets. The intent is not inspected, so any broadcast this receiver is given runs the
 * whole pass.
 */
package com.velretor.photoflowinspector.ui.proof;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.CaptureSchedule;
import unnamed.ReminderScheduler;
import unnamed.ReminderStore;

public final class ProofReminderRescheduleReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, Intent intent) {
        ReminderStore store = new ReminderStore(context, 2);
        for (CaptureSchedule reminder : store.getPendingReminders()) ReminderScheduler.schedule(context, reminder);
        ProofReminderWidgetProvider.refreshAll(context);
    }
}
