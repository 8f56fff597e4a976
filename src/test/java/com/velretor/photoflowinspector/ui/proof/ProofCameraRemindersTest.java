package com.velretor.photoflowinspector.ui.proof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ProofPackageExportTest.await;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.velretor.photoflowinspector.MainActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.intro.ValueIntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import javax.imageio.ImageIO;

import unnamed.CaptureSchedule;
import unnamed.MediaItem;
import unnamed.ProofPackageExportTest;
import unnamed.ReminderStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ProofCameraRemindersTest {
    private Application app;
    /** How far the WorkManager's clock runs ahead of this machine's. */
    private final long[] ahead = {0};

    /** A host with a camera and notifications allowed, whose WorkManager runs work at once when due. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setClock(() -> System.currentTimeMillis() + ahead[0]).build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor())));
        ProofPackageExportTest.forgetApplication();
    }

    private static ProofCameraActivity camera(Intent intent) {
        ProofCameraActivity camera = Robolectric.buildActivity(ProofCameraActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return camera;
    }

    /** Takes one photo; the proof page shows it. */
    private static MediaItem shoot(ProofCameraActivity camera) throws InterruptedException {
        await(() -> camera.presenter != null && camera.presenter.imageCapture != null);
        camera.findViewById(R.id.proofShutter).performClick();
        await(() -> camera.currentProof != null && "proof".equals(camera.currentScreenName()));
        return camera.currentProof;
    }

    /** The first view under root of the type whose text holds the text. */
    private static <T extends TextView> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && ((TextView) root).getText().toString().contains(text)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View sheet() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Sets the date in the sheet's date picker, the note, and saves. */
    private static void save(LocalDate date, String note) {
        View sheet = sheet();
        if (date != null) {
            tap(find(sheet, Button.class, ""));
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        find(sheet, EditText.class, "").setText(note);
        tap(find(sheet, Button.class, RuntimeEnvironment.getApplication().getString(android.R.string.ok)));
    }

    @Test
    public void aReminderSetOnAProofFromHomeIsEditedAndTheEditKept() throws Exception {
        MainActivity.markValueIntroSeen(app);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnHomeProofCamera).performClick();
        ValueIntroActivity intro = Robolectric.buildActivity(ValueIntroActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        intro.primaryButton.performClick();
        ProofCameraActivity camera = camera(shadowOf(intro).getNextStartedActivity());
        MediaItem proof = shoot(camera);

        tap(camera.findViewById(R.id.proofReminderButton));
        save(null, "Check the crack");
        ReminderStore store = new ReminderStore(app, 2);
        CaptureSchedule set = store.getReminder("media:" + proof.id);
        assertEquals("Check the crack", set.note);
        assertEquals(LocalDate.now().plusDays(1), set.scheduledLocal.toLocalDate());
        assertTrue(set.captureOnComplete);
        assertEquals(app.getString(R.string.proof_reminder_saved), ShadowToast.getTextOfLatestToast());

        // The same button now opens the reminder as set; a new date and note replace it.
        tap(camera.findViewById(R.id.proofReminderButton));
        assertEquals("Check the crack", find(sheet(), EditText.class, "").getText().toString());
        find(sheet(), CompoundButton.class, "").setChecked(false);
        LocalDate later = LocalDate.now().plusDays(5);
        save(later, "Measure it again");
        CaptureSchedule edited = store.getReminder("media:" + proof.id);
        assertEquals("Measure it again", edited.note);
        assertEquals(later, edited.scheduledLocal.toLocalDate());
        assertEquals(2, edited.generation);
        assertFalse(edited.captureOnComplete);
        assertEquals(1, store.getPendingReminders().size());
    }

    @Test
    public void aDueReminderNotifiesItsNotificationOpensTheProofAndSnoozeMovesItToTomorrow() throws Exception {
        ProofCameraActivity camera = camera(null);
        MediaItem proof = shoot(camera);
        tap(camera.findViewById(R.id.proofReminderButton));
        save(null, "Look at the seal");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(manager).size());

        // Two days on, the reminder's work runs.
        ahead[0] = Duration.ofDays(2).toMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(2));
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // The notification names the proof as the camera does.
        assertEquals(camera.getDisplayName(proof) + " · Look at the seal", shadowOf(posted).getContentTitle().toString());
        ProofCameraActivity opened = camera(shadowOf(posted.contentIntent).getSavedIntent());
        await(() -> opened.currentProof != null);
        assertEquals(proof.id, opened.currentProof.id);
        assertEquals("proof", opened.currentScreenName());
        assertEquals("Look at the seal", find(sheet(), EditText.class, "").getText().toString());

        posted.actions[1].actionIntent.send();
        ShadowLooper.idleMainLooper();
        CaptureSchedule snoozed = new ReminderStore(app, 2).getReminder("media:" + proof.id);
        assertEquals(LocalDateTime.of(LocalDate.now().plusDays(1), LocalTime.of(9, 0)), snoozed.scheduledLocal);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void theWidgetIsPinnedFromHelpShowsTheNextReminderAndOpensTheReminders() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setRequestPinAppWidgetSupported(true);
        ProofCameraActivity camera = camera(null);
        MediaItem proof = shoot(camera);
        tap(camera.findViewById(R.id.proofReminderButton));
        save(null, "Paint dry?");
        tap(camera.findViewById(R.id.proofToGallery));
        tap(camera.findViewById(R.id.proofHelp));
        tap(find(sheet(), TextView.class, app.getString(R.string.proof_widget_pin_body)));
        assertTrue(ProofReminderWidgetProvider.isWidgetPinned(app));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(
                sent -> "com.velretor.photoflowinspector.proof.WIDGET_PINNED".equals(sent.getAction())));

        // The launcher shows the widget with the reminder; a tap opens the camera's reminders.
        int widget = widgets.createWidget(ProofReminderWidgetProvider.class, R.layout.widget_proof_reminder);
        View view = widgets.getViewFor(widget);
        String named = camera.getDisplayName(proof) + " · Paint dry?";
        assertEquals(named, ((TextView) view.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.tvSubtitle)).getText().toString().endsWith(" · 1"));
        view.findViewById(R.id.main).performClick();
        ProofCameraActivity reminders = camera(shadowOf(app).getNextStartedActivity());
        await(() -> reminders.remindersDialog != null && reminders.remindersDialog.isShowing());
        Dialog list = ShadowDialog.getLatestDialog();
        TextView row = find(list.getWindow().getDecorView(), TextView.class, named);
        assertNotNull(row);
        // Its row opens the reminder, which can be removed.
        tap(row);
        tap(find(sheet(), Button.class, reminders.lookupString("proof_camera_delete", "Delete")));
        assertNull(new ReminderStore(app, 2).getReminder("media:" + proof.id));
        assertEquals(app.getString(R.string.proof_reminder_deleted), ShadowToast.getTextOfLatestToast());
    }

    /**
     * An imported balcony.jpg is named by its file in the gallery, on its page and in its
     * reminder; the reminder's notification opens the page, whose Add takes a new photo of it,
     * and that photo completes the reminder, also with the screen recreated before the shutter (the
     * camera keeps its shutter and the reminder is not opened again).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewPhotoOfAnImportedPhotoCompletesItsReminder() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widget = widgets.createWidget(ProofReminderWidgetProvider.class, R.layout.widget_proof_reminder);
        for (boolean recreate : new boolean[] {false, true}) {
            ProofCameraActivity camera = camera(null);
            tap(camera.findViewById(R.id.proofGalleryButton));
            tap(camera.findViewById(R.id.proofImport));
            File balcony = new File(camera.getCacheDir(), "balcony.jpg");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", balcony);
            shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(balcony)));
            await(() -> !camera.allItems.isEmpty());
            ProofPackageExportTest.row(camera, 0);
            View row = find(camera.mediaList, TextView.class, "balcony.jpg");
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            tap(row);
            MediaItem imported = camera.currentProof;
            assertTrue(((TextView) camera.findViewById(R.id.proofPageTitle)).getText().toString().startsWith("balcony.jpg"));
            tap(camera.findViewById(R.id.proofReminderButton));
            save(null, "Railing");

            ahead[0] += Duration.ofDays(2).toMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(2));
            Notification posted = shadowOf(manager).getAllNotifications().get(0);
            assertEquals("balcony.jpg · Railing", shadowOf(posted).getContentTitle().toString());
            ActivityController<ProofCameraActivity> opened =
                    Robolectric.buildActivity(ProofCameraActivity.class, shadowOf(posted.contentIntent).getSavedIntent()).setup();
            await(() -> opened.get().currentProof != null);
            tap(opened.get().findViewById(R.id.proofAddMore));
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals(app.getString(R.string.ux_home_capture), choices.getAdapter().getItem(0));
            choices.performItemClick(null, 0, 0);
            ShadowLooper.idleMainLooper();
            if (recreate) {
                opened.recreate();
                await(() -> !opened.get().allItems.isEmpty());
                // The camera stays, with its shutter; the notification's reminder is not opened again.
                assertEquals(View.VISIBLE, opened.get().findViewById(R.id.proofShutter).getVisibility());
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
            MediaItem photo = shoot(opened.get());

            CaptureSchedule completed = new ReminderStore(app, 2).getReminder("media:" + imported.id);
            assertTrue(completed.completed);
            assertEquals(photo.id, completed.completionProofId);
            assertEquals(0, shadowOf(manager).size());
            assertEquals(app.getString(R.string.proof_reminder_default_title),
                    ((TextView) widgets.getViewFor(widget).findViewById(R.id.tvTitle)).getText().toString());
        }
    }

    /** The page's Add offers a new photo of the proof, which the camera shows next. */
    private static void addPhoto(ProofCameraActivity camera) {
        assertEquals(View.VISIBLE, camera.findViewById(R.id.proofAddMore).getVisibility());
        tap(camera.findViewById(R.id.proofAddMore));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * A camera proof's reminder is completed by a new photo through its page's Add, not by a
     * photo taken after Back left that comparison; Delete on a page drops the proof's reminder.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCameraProofsReminderIsCompletedByItsAddsPhotoOnlyAndDeleteDropsIt() throws Exception {
        ProofCameraActivity camera = camera(null);
        MediaItem first = shoot(camera);
        tap(camera.findViewById(R.id.proofReminderButton));
        save(null, "Crack");
        addPhoto(camera);
        camera.getOnBackPressedDispatcher().onBackPressed();
        tap(camera.findViewById(R.id.proofGalleryCamera));
        MediaItem unrelated = shoot(camera);
        ReminderStore store = new ReminderStore(app, 2);
        assertFalse(store.getReminder("media:" + first.id).completed);

        tap(camera.findViewById(R.id.proofReminderButton));
        save(null, "Seal");
        addPhoto(camera);
        MediaItem photo = shoot(camera);
        assertEquals(photo.id, store.getReminder("media:" + unrelated.id).completionProofId);

        tap(camera.findViewById(R.id.proofReminderButton));
        save(null, "Gone soon");
        tap(camera.findViewById(R.id.proofDelete));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(store.getReminder("media:" + photo.id));
    }
}
