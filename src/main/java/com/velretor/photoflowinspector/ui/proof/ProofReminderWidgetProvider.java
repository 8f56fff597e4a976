package com.velretor.photoflowinspector.ui.proof;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.velretor.photoflowinspector.proofcamera.R;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;

import unnamed.CaptureSchedule;
import unnamed.ProofReminders;
import unnamed.ReminderStore;

/**
 * The home-screen widget that shows the next pending proof reminder and how many are pending.
 * Tapping it opens the proof camera's reminders (its "reminders" entry).
 */
public final class ProofReminderWidgetProvider extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        update(context, manager, appWidgetIds);
    }

    /** True when at least one instance of this widget is on the home screen. */
    public static boolean isWidgetPinned(Context context) {
        return widgetIds(context).length > 0;
    }

    /** Redraws every placed widget from the current reminder store. */
    public static void refreshWidgets(Context context) {
        int[] ids = widgetIds(context);
        if (ids.length > 0) {
            update(context, AppWidgetManager.getInstance(context), ids);
        }
    }

    /** Used after boot or a clock change: same as refreshWidgets. */
    public static void refreshAll(Context context) {
        refreshWidgets(context);
    }

    private static int[] widgetIds(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return new int[0];
        }
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, ProofReminderWidgetProvider.class));
        return ids != null ? ids : new int[0];
    }

    private static void update(Context context, AppWidgetManager manager, int[] ids) {
        ArrayList<CaptureSchedule> pending = new ReminderStore(context, 2).getPendingReminders();
        String title;
        String subtitle;
        if (pending.isEmpty()) {
            title = context.getString(R.string.proof_reminder_default_title);
            subtitle = "0";
        } else {
            CaptureSchedule next = pending.get(0);
            for (CaptureSchedule reminder : pending) {
                if (reminder.scheduledLocal.isBefore(next.scheduledLocal)) {
                    next = reminder;
                }
            }
            title = ProofReminders.buildReminderText(context, next);
            subtitle = next.scheduledLocal.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))
                    + " · " + pending.size();
        }
        PendingIntent open = PendingIntent.getActivity(context, 0x5257,
                new Intent(context, ProofCameraActivity.class).putExtra("entry", "reminders"),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        for (int id : ids) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_proof_reminder);
            views.setTextViewText(R.id.tvTitle, title);
            views.setTextViewText(R.id.tvSubtitle, subtitle);
            views.setOnClickPendingIntent(R.id.main, open);
            manager.updateAppWidget(id, views);
        }
    }
}
