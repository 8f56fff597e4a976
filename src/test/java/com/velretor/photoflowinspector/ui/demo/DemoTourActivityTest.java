package com.velretor.photoflowinspector.ui.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import com.velretor.photoflowinspector.MainActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivityTest;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DemoTourActivityTest {
    @After
    public void forgetIntro() {
        DemoTourActivity.demoIntroSeen = false;
    }

    private static DemoTourActivity start() {
        return Robolectric.buildActivity(DemoTourActivity.class).setup().get();
    }

    private static void assertAiScanStarted(DemoTourActivity tour, Intent scan) {
        assertEquals(AutoScanCaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("proof_camera_instant", scan.getStringExtra("extra_template_id"));
        assertTrue(scan.getBooleanExtra("extra_demo_tour_mode", false));
        assertTrue(tour.isFinishing());
    }

    @Test
    public void tourRunsThroughTheDemoAiScanToTheSampleReportAndEndsAtHome() throws Exception {
        DemoTourActivity tour = start();
        assertEquals(3, tour.stepsLayout.getChildCount());
        tour.primaryButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent scan = shadowOf(tour).getNextStartedActivity();
        assertAiScanStarted(tour, scan);
        assertTrue(DemoTourActivity.demoIntroSeen);

        Intent report = AutoScanCaptureActivityTest.scanToReview(scan);
        assertEquals(ReportPreviewActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBooleanExtra("extra_demo_tour_mode", false));
        ReportPreviewActivity preview = Robolectric.buildActivity(ReportPreviewActivity.class, report).setup().get();
        assertEquals(preview.getString(R.string.demo_tour_preview_title), preview.toolbar.getTitle().toString());
        // The sample report's back arrow ends the tour at home.
        for (int i = 0; i < preview.toolbar.getChildCount(); i++) {
            if (preview.toolbar.getChildAt(i) instanceof ImageButton) {
                preview.toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void introShowsOncePerTapUntilCancelledAndIsSkippedOnceSeen() {
        DemoTourActivity tour = start();
        tour.primaryButton.performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        tour.primaryButton.performClick();
        assertSame(first, ShadowDialog.getLatestDialog());
        first.cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(tour.introShown);
        assertNull(shadowOf(tour).getNextStartedActivity());
        tour.primaryButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());

        // Seen once (accepted or skipped): the next tour goes straight to the scan.
        DemoTourActivity.demoIntroSeen = true;
        DemoTourActivity again = start();
        Dialog before = ShadowDialog.getLatestDialog();
        again.primaryButton.performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertAiScanStarted(again, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void realInspectionReplacesTheTaskWithTheQuickChooser() {
        DemoTourActivity tour = start();
        tour.secondaryText.performClick();
        Intent chooser = shadowOf(tour).getNextStartedActivity();
        assertEquals(TemplateChooserActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("flow_quick_capture", chooser.getStringExtra("extra_flow_mode"));
        assertTrue(chooser.getBooleanExtra("extra_return_home_on_back", false));
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, chooser.getFlags() & flags);
        assertTrue(tour.isFinishing());
        assertTrue(tour.getSharedPreferences(MainActivity.PREFS, 0)
                .getBoolean(MainActivity.KEY_VALUE_INTRO_SEEN, false));
    }
}
