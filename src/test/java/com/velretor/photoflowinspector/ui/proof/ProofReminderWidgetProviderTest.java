package com.velretor.photoflowinspector.ui.proof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import com.velretor.photoflowinspector.proofcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import unnamed.ProofRemindersTest;
import unnamed.ReminderStore;

@RunWith(RobolectricTestRunner.class)
public class ProofReminderWidgetProviderTest {
    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNextReminderAndHowManyArePending() {
        Application app = RuntimeEnvironment.getApplication();
        ProofRemindersTest.useSynchronousWorkManager(app);
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        assertFalse(ProofReminderWidgetProvider.isWidgetPinned(app));
        int widget = widgets.createWidget(ProofReminderWidgetProvider.class, R.layout.widget_proof_reminder);
        assertTrue(ProofReminderWidgetProvider.isWidgetPinned(app));
        assertEquals(app.getString(R.string.proof_reminder_default_title), text(widgets.getViewFor(widget), R.id.tvTitle));
        assertEquals("0", text(widgets.getViewFor(widget), R.id.tvSubtitle));

        // Adding reminders redraws the widget; the earliest due one is shown, not the first added.
        ReminderStore store = new ReminderStore(app, 2);
        LocalDateTime soon = LocalDateTime.now().plusHours(2).withSecond(0).withNano(0);
        store.addReminder("media", "m1", "later", soon.plusDays(1), false);
        store.addReminder("media", "m2", "sooner", soon, false);
        View view = widgets.getViewFor(widget);
        assertEquals("sooner", text(view, R.id.tvTitle));
        assertEquals(soon.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)) + " · 2",
                text(view, R.id.tvSubtitle));

        store.delete("media:m2");
        assertEquals("later", text(widgets.getViewFor(widget), R.id.tvTitle));
    }
}
