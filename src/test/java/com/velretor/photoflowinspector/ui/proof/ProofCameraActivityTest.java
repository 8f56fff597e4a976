package com.velretor.photoflowinspector.ui.proof;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ProofPackageExportTest.await;
import static unnamed.ProofPackageExportTest.click;
import static unnamed.ProofPackageExportTest.dialog;
import static unnamed.ProofPackageExportTest.row;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velretor.photoflowinspector.proofcamera.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.CameraSelector;
import unnamed.MediaItem;
import unnamed.ProofCameraHelper;
import unnamed.ProofPackageExportTest;
import unnamed.ProofPackageStore;
import unnamed.VideoPrepareEvent;
import unnamed.VideoProofRecord;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ProofCameraActivityTest {
    private static ActivityController<ProofCameraActivity> controller;

    /** The host has a camera; a test grants access to it or leaves that to the screen's question. */
    private static ProofCameraActivity start(boolean granted, Intent intent) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        controller = Robolectric.buildActivity(ProofCameraActivity.class, intent).setup();
        ProofCameraActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        if (granted && intent == null) {
            await(() -> activity.presenter != null && activity.presenter.imageCapture != null);
        }
        return activity;
    }

    private static ProofCameraActivity startWithCamera() throws InterruptedException {
        return start(true, null);
    }

    /** Takes count photos, each from the camera layer (the proof page's Next photo leads back). */
    private static void shoot(ProofCameraActivity activity, int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            if (!"capture".equals(activity.currentScreenName())) {
                click(activity, R.id.proofNextPhoto);
                await(() -> activity.presenter.imageCapture != null);
            }
            int before = activity.allItems.size();
            click(activity, R.id.proofShutter);
            await(() -> activity.allItems.size() == before + 1 && activity.currentProof != null
                    && activity.currentProof.thumbnailFile != null);
        }
    }

    /** Takes photos in a first visit, then opens the screen again once it has loaded them. */
    private static ProofCameraActivity secondVisit(int photos) throws InterruptedException {
        ProofCameraActivity first = startWithCamera();
        shoot(first, photos);
        first.finish();
        ProofCameraActivity again = startWithCamera();
        await(() -> again.allItems.size() == photos);
        return again;
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first view under root whose text starts with the given text. */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or its nearest ancestor that takes clicks. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text field of the latest dialog. */
    private static EditText field() {
        return field(dialog().getWindow().getDecorView());
    }

    private static EditText field(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = field(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Before
    public void forgetEarlierTests() throws Exception {
        ProofPackageExportTest.forgetApplication();
    }

    @Test
    public void aCaptureOverAnUnreadableIndexKeepsTheIndex() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        File index = new File(activity.getOrCreateSubdir("proof_camera"), "items.json");
        Files.write(index.toPath(), "[{\"id\":".getBytes(StandardCharsets.UTF_8));
        click(activity, R.id.proofShutter);
        String failed = activity.getString(R.string.capture_save_failed);
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[{\"id\":", new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void sharesAReadyPackageThroughTheAppsFileProvider() throws Exception {
        ProofCameraActivity activity = Robolectric.buildActivity(ProofCameraActivity.class).setup().get();
        File zip = new File(activity.getOrCreateSubdir("proof_camera/packages"), "Site_20260101.zip");
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
            out.putNextEntry(new java.util.zip.ZipEntry("manifest.json"));
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        activity.showPackageReady(zip, true, false, Collections.emptyList());
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/zip", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/proof_camera/packages/Site_20260101.zip"));
        // The provider knows the file's type, and a proofMime parameter sets the type it reports.
        assertEquals("application/zip", activity.getContentResolver().getType(stream));
        assertEquals("application/pdf", activity.getContentResolver().getType(
                stream.buildUpon().appendQueryParameter("proofMime", "application/pdf").build()));
    }

    @Test
    public void aFileOutsideTheProviderPathsIsNotShared() throws Exception {
        ProofCameraActivity activity = Robolectric.buildActivity(ProofCameraActivity.class).setup().get();
        File outside = new File(activity.getExternalFilesDir(null), "loose.zip");
        outside.getParentFile().mkdirs();
        Files.write(outside.toPath(), new byte[] {1});
        activity.shareEvidencePackage(outside);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.lookupString("proof_camera_read_error", "The file could not be opened."),
                ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isShareInProgress());
    }

    /** The system's permission dialog answers the screen's latest camera request. */
    private static void answerCameraRequest(Activity activity, boolean granted) throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        java.lang.reflect.Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
        dispatch.setAccessible(true);
        dispatch.invoke(activity, request.requestCode, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[] {granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aFirstStartAsksForTheCameraAndAsksAgainAfterARefusal() throws Exception {
        ProofCameraActivity activity = start(false, null);
        // The onboarding comes first; its Start answers OK (see ProofCameraOnboardingActivityTest),
        // and its completion is logged once.
        Intent onboarding = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(ProofCameraOnboardingActivity.class, onboarding).setup();
        shadowOf(activity).receiveResult(onboarding, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("event proof_onboarding_completed")));
        answerCameraRequest(activity, false);
        assertEquals(activity.lookupString("proof_camera_permission_required", "Camera access is needed to take proofs."),
                ShadowToast.getTextOfLatestToast());
        assertEquals("gallery", activity.currentScreenName());

        click(activity, R.id.proofGalleryCamera);
        answerCameraRequest(activity, true);
        await(() -> activity.presenter != null && activity.presenter.imageCapture != null);
        shoot(activity, 1);
        assertEquals("proof", activity.currentScreenName());
    }

    @Test
    public void photosOfAnEarlierVisitAreInTheGalleryAndTheNotificationOpensOne() throws Exception {
        ProofCameraActivity again = secondVisit(3);
        String proofId = ((MediaItem) again.allItems.get(0)).id;
        click(again, R.id.proofGalleryButton);
        assertEquals(1, again.galleryAdapter.getItemCount());
        assertNotNull(find(row(again, 0), again.getResources().getQuantityString(R.plurals.proof_camera_group_count, 3, 3)));

        ProofCameraActivity reminder = start(true, ProofCameraActivity.createIntent(
                RuntimeEnvironment.getApplication(), "media", proofId));
        await(() -> "proof".equals(reminder.currentScreenName()));
        assertEquals(proofId, reminder.currentProof.id);
    }

    /**
     * Three proofs in one situation and an imported file outside it: the gallery shows the file's
     * card and the situation's, a tap opens them, a long press selects and ticks a card, and back
     * from a proof page of the situation, its row (only partly shown on this short screen) is shown.
     */
    @Test
    @Config(qualifiers = "h348dp")
    public void theGalleryShowsASituationAndALoneFileAsCards() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        shoot(activity, 3);
        click(activity, R.id.proofToGallery);
        ProofPackageExportTest.importFile(activity, "notes.txt", "Gate left open");
        assertEquals(2, activity.galleryAdapter.getItemCount());
        assertNotNull(find(row(activity, 0), "notes.txt"));
        assertNotNull(find(row(activity, 1), activity.getResources().getQuantityString(R.plurals.proof_camera_group_count, 3, 3)));

        row(activity, 0).performClick();
        assertEquals(ProofAttachmentPreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(row(activity, 0).performLongClick());
        assertTrue(row(activity, 0).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.proofSelectionBar).getVisibility());
        click(activity, R.id.proofSelectionCancel);

        LinearLayoutManager list = (LinearLayoutManager) activity.mediaList.getLayoutManager();
        activity.mediaList.requestLayout();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, list.findLastCompletelyVisibleItemPosition());
        row(activity, 1).performClick();
        ShadowLooper.idleMainLooper();
        MediaItem proof = (MediaItem) activity.allItems.get(1);
        tap(dialog().getWindow().getDecorView(), activity.getDisplayName(proof));
        assertEquals(proof.id, activity.currentProof.id);
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, list.findLastCompletelyVisibleItemPosition());

        // A search that matches nothing shows no rows, and not the hint of an empty gallery.
        ((EditText) activity.findViewById(R.id.proofSearch)).setText("no such proof");
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.galleryAdapter.getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.proofGalleryEmpty).getVisibility());
    }

    /**
     * A situation's summary open when the screen is recreated (a rotation) shows once again; a
     * closed one doesn't.
     */
    @Test
    public void anOpenSituationSummaryComesBackOnceWhenTheScreenIsRecreated() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        shoot(activity, 2);
        click(activity, R.id.proofToGallery);
        row(activity, 0).performClick();
        ShadowLooper.idleMainLooper();
        ProofCameraActivity again = controller.recreate().get();
        await(() -> again.allItems.size() == 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing).count());
        assertEquals("situation", again.currentDialogTag);
        // Closed with OK, it stays closed through the next recreate.
        press(DialogInterface.BUTTON_POSITIVE);
        ProofCameraActivity third = controller.recreate().get();
        await(() -> third.allItems.size() == 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing).count());
    }

    /**
     * With a proof of the user's own, the Pro offer (menu, Pro) shows its report from the thumbnail
     * and from "Preview own report", opens the package guide and closes with its arrow.
     */
    @Test
    public void theProOfferOpensTheOwnReportThePackageGuideAndCloses() throws Exception {
        ProofCameraActivity activity = start(true, new Intent(RuntimeEnvironment.getApplication(), ProofCameraActivity.class)
                .putExtra("entry", "gallery"));
        ProofPackageExportTest.importFile(activity, "notes.txt", "Gate left open");
        click(activity, R.id.proofMenu);
        dialog().getListView().performItemClick(null, 6, 6);
        ShadowLooper.idleMainLooper();
        View offer = dialog().getWindow().getDecorView();
        await(() -> offer.findViewWithTag("pro-report-thumbnail") != null);
        for (String opener : new String[] {"pro-report-thumbnail", "pro-own-preview"}) {
            offer.findViewWithTag(opener).performClick();
            await(() -> ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("report-ready") != null);
            ShadowDialog.getLatestDialog().dismiss();
        }
        offer.findViewWithTag("pro-compare").performClick();
        offer.findViewWithTag("pro-package-help").performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(find(dialog().getWindow().getDecorView(), activity.lookupString("proof_package_guide_title", "Using a proof package")));
        press(DialogInterface.BUTTON_POSITIVE);
        offer.findViewWithTag("pro-back").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.paywallDialog.isShowing());
    }

    /** The proof layer (gallery menu, Proof layer) opens the help; its OK closes it over the layer and the gallery. */
    @Test
    public void theProofLayersHelpClosesBackToTheLayer() throws Exception {
        ProofCameraActivity activity = start(true, new Intent(RuntimeEnvironment.getApplication(), ProofCameraActivity.class)
                .putExtra("entry", "gallery"));
        click(activity, R.id.proofMenu);
        dialog().getListView().performItemClick(null, 5, 5);
        ShadowLooper.idleMainLooper();
        AlertDialog layer = dialog();
        tap(layer.getWindow().getDecorView(), activity.lookupString("proof_camera_help_title", "Help"));
        assertEquals("help", activity.currentDialogTag);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("gallery", activity.currentScreenName());
        assertTrue(layer.isShowing());
    }

    @Test
    public void theProofPageLeadsToTheNextPhotoTheGalleryDetailsAndDelete() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        shoot(activity, 2);
        MediaItem second = activity.currentProof;

        click(activity, R.id.proofDetails);
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().contains(second.id));
        press(DialogInterface.BUTTON_POSITIVE);
        ClipData clip = ((ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertTrue(clip.getItemAt(0).getText().toString().contains(second.id));

        click(activity, R.id.proofDelete);
        press(DialogInterface.BUTTON_POSITIVE);
        // The deleted proof's neighbour in its situation is shown next.
        await(() -> activity.allItems.size() == 1);
        assertEquals("proof", activity.currentScreenName());
        assertNotEquals(second.id, activity.currentProof.id);
        for (File file : new File[] {second.originalFile, second.proofImageFile, second.thumbnailFile, second.metadataFile}) {
            assertFalse(file.getName(), file.exists());
        }

        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals("gallery", activity.currentScreenName());
        row(activity, 0).performClick();
        ShadowLooper.idleMainLooper();
        tap(dialog().getWindow().getDecorView(), activity.getDisplayName(activity.currentProof == null
                ? (MediaItem) activity.allItems.get(0) : activity.currentProof));
        assertEquals("proof", activity.currentScreenName());
        assertFalse(dialog().isShowing());
        click(activity, R.id.proofToGallery);
        assertEquals("gallery", activity.currentScreenName());

        // The open situation's last proof deleted on its page, the situation goes on at the camera.
        row(activity, 0).performClick();
        ShadowLooper.idleMainLooper();
        tap(dialog().getWindow().getDecorView(), activity.getDisplayName((MediaItem) activity.allItems.get(0)));
        click(activity, R.id.proofDelete);
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> activity.allItems.isEmpty());
        assertEquals("capture", activity.currentScreenName());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void aSituationGoesOnInTheNextVisitAndItsRenamesShow() throws Exception {
        ProofCameraActivity again = secondVisit(2);
        String groupId = ((MediaItem) again.allItems.get(0)).groupId;
        await(() -> again.currentGroup != null);
        shoot(again, 1);
        assertEquals(groupId, again.currentProof.groupId);

        // Renaming the proof shows on its page.
        click(again, R.id.proofDetails);
        press(DialogInterface.BUTTON_NEUTRAL);
        field().setText("Door");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(text(again, R.id.proofPageTitle).startsWith("Door"));

        // Renaming the situation shows in the gallery.
        click(again, R.id.proofToGallery);
        row(again, 0).performClick();
        ShadowLooper.idleMainLooper();
        press(DialogInterface.BUTTON_NEUTRAL);
        field().setText("North wall");
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> find(row(again, 0), "North wall") != null);

        // Ending the situation makes the next photo start another one, named apart.
        click(again, R.id.proofGalleryCamera);
        click(again, R.id.proofGroupButton);
        shoot(again, 1);
        assertNotEquals(groupId, again.currentProof.groupId);
        assertNotEquals("North wall", again.currentProof.groupName);
        click(again, R.id.proofToGallery);
        assertEquals(2, again.galleryAdapter.getItemCount());
    }

    @Test
    public void theFlashButtonTogglesTheFlashAndTheCloseButtonCloses() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        click(activity, R.id.proofFlashButton);
        assertTrue(activity.presenter.flashEnabled);
        assertEquals(CameraSelector.BACK_CAMERA, activity.presenter.cameraSelector);
        click(activity, R.id.proofFlashButton);
        assertFalse(activity.presenter.flashEnabled);
        click(activity, R.id.proofExitButton);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectionShowsCancelsSharesAndExports() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        shoot(activity, 3);
        click(activity, R.id.proofToGallery);
        click(activity, R.id.proofSelect);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.proofSelectionBar).getVisibility());
        row(activity, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, activity.selectionState.selected.size());
        assertTrue(row(activity, 0).isSelected());
        click(activity, R.id.proofSelectionCancel);
        assertTrue(activity.selectionState.selected.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.proofSelectionBar).getVisibility());
        assertFalse(row(activity, 0).isSelected());

        click(activity, R.id.proofSelect);
        row(activity, 0).performClick();
        click(activity, R.id.proofSaveSelected);
        String saved = activity.getResources().getQuantityString(R.plurals.proof_camera_photos_saved, 3, 3);
        await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        click(activity, R.id.proofShareSelected);
        tap(dialog().getWindow().getDecorView(), activity.lookupString("proof_camera_share_media", "Share media"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(3, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // Back from the share sheet, Export still opens its choices and makes the package.
        controller.pause().resume();
        click(activity, R.id.proofExportSelected);
        assertTrue(dialog().isShowing());
        tap(dialog().getWindow().getDecorView(), activity.lookupString("proof_camera_export", "Export package"));
        String ready = activity.lookupString("proof_camera_package_ready", "Package ready");
        await(() -> find(dialog().getWindow().getDecorView(), ready) != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void capturesAreStampedNotesShowAndImportsOpenInThePreview() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        shoot(activity, 1);
        MediaItem proof = activity.currentProof;
        Bitmap original = BitmapFactory.decodeFile(proof.originalFile.getPath());
        Bitmap stamped = BitmapFactory.decodeFile(proof.proofImageFile.getPath());
        assertNotEquals(proof.originalFile, proof.proofImageFile);
        assertFalse(stamped.sameAs(original));

        click(activity, R.id.proofNoteButton);
        field().setText("Crack by the door");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Crack by the door", text(activity, R.id.proofPageNote));

        click(activity, R.id.proofToGallery);
        click(activity, R.id.proofImport);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File notes = new File(activity.getCacheDir(), "notes.txt");
        File costs = new File(activity.getCacheDir(), "costs.csv");
        Files.write(notes.toPath(), "Gate left open".getBytes(StandardCharsets.UTF_8));
        Files.write(costs.toPath(), "item;price\nbolt;0,20\n".getBytes(StandardCharsets.UTF_8));
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(notes));
        picked.addItem(new ClipData.Item(Uri.fromFile(costs)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        await(() -> activity.allItems.size() == 3);
        int row = -1;
        for (int i = 0; i < activity.galleryAdapter.getItemCount(); i++) {
            if (find(row(activity, i), "costs.csv") != null) {
                row = i;
            }
        }
        row(activity, row).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProofAttachmentPreviewActivity.class.getName(), open.getComponent().getClassName());
        ProofAttachmentPreviewActivity preview = Robolectric.buildActivity(ProofAttachmentPreviewActivity.class, open).setup().get();
        preview.viewModel.running.get();
        ShadowLooper.idleMainLooper();
        assertEquals("costs.csv", preview.titleView.getText().toString());
        assertEquals(2, preview.recyclerView.getAdapter().getItemCount());
    }

    /**
     * A situation's Import files puts the picked file into it and opens it again; a file that an
     * import had still to copy when the app ended (its operation file says so) comes in at the next start.
     */
    @Test
    public void importsJoinTheSituationAndAnImportCutShortGoesOn() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        shoot(activity, 1);
        String groupId = activity.currentProof.groupId;
        click(activity, R.id.proofToGallery);
        row(activity, 0).performClick();
        tap(dialog().getWindow().getDecorView(), activity.lookupString("ux_home_import", "Import files"));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File notes = new File(activity.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "Gate left open".getBytes(StandardCharsets.UTF_8));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        await(() -> activity.allItems.size() == 2);
        assertEquals(groupId, ((MediaItem) activity.allItems.get(0)).groupId);
        assertNotNull(find(dialog().getWindow().getDecorView(), "notes.txt"));

        File costs = new File(activity.getCacheDir(), "costs.csv");
        Files.write(costs.toPath(), "item;price\n".getBytes(StandardCharsets.UTF_8));
        File operation = new File(activity.getFilesDir(), "proof_camera/import-operation.json");
        Files.write(operation.toPath(), ("{\"token\":\"picker:1\",\"uris\":[\"" + Uri.fromFile(costs)
                + "\"],\"finished\":false,\"failed\":0,\"stopped\":false}").getBytes(StandardCharsets.UTF_8));
        controller.pause().stop().destroy();
        unnamed.ImportViewModel.instance = null;
        ProofCameraActivity again = startWithCamera();
        await(() -> again.allItems.size() == 3 && !operation.exists());
        assertEquals("costs.csv", again.getDisplayName((MediaItem) again.allItems.get(0)));
    }

    /**
     * A proof linked to its imports (Add → Import files on it) takes Add's new photo in the camera
     * (ProofDialogClickListener2 0 with a source key).
     */
    @Test
    public void aLinkedProofsNewPhotoOpensTheCamera() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        shoot(activity, 1);
        MediaItem photo = activity.currentProof;
        click(activity, R.id.proofAddMore);
        dialog().getListView().performItemClick(null, 2, 2);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File notes = new File(activity.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "Gate left open".getBytes(StandardCharsets.UTF_8));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        await(() -> activity.allItems.size() == 2);
        dialog().dismiss();
        row(activity, 0).performClick();
        ShadowLooper.idleMainLooper();
        MediaItem linked = (MediaItem) activity.allItems.stream().filter(o -> ((MediaItem) o).id.equals(photo.id)).findFirst().get();
        tap(dialog().getWindow().getDecorView(), activity.getDisplayName(linked));
        assertNotNull(activity.currentProof.sourceKey);
        click(activity, R.id.proofAddMore);
        dialog().getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("capture", activity.currentScreenName());
    }

    /** Add's Record a video, then the shutter: returns the file the recording goes to. */
    private static File startRecording(ProofCameraActivity activity) throws InterruptedException {
        click(activity, R.id.proofAddButton);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.lookupString("ux_add_video", "Record a video"));
        await(() -> activity.presenter.videoCapture != null);
        click(activity, R.id.proofShutter);
        return activity.captureFlow.file;
    }

    @Test
    public void aRecordingStartsAndStopsAndItsFailureIsCleanedUp() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        File video = startRecording(activity);
        assertTrue(activity.recordingActive);
        assertNotNull(activity.presenter.recording);
        click(activity, R.id.proofShutter);
        await(() -> !activity.captureInProgress);
        // The host's camera records no frames: the recording ends with an error, which is logged,
        // and what was written is removed.
        assertNull(activity.presenter.recording);
        assertFalse(video.exists());
        assertTrue(ShadowLog.getLogsForTag("PhotoFlowInspector").stream().anyMatch(log -> log.msg.startsWith("Recording failed")));
        assertEquals(android.R.drawable.presence_video_online, shadowOf(activity.captureFab.getDrawable()).getCreatedFromResId());
        // A recording that can't start (no video use case bound) gives the shutter back.
        activity.presenter.videoCapture = null;
        click(activity, R.id.proofShutter);
        assertFalse(activity.captureInProgress || activity.zoomController.isActive());
    }

    /**
     * Tells the host's media retriever what it reads from proof-clip.mp4 at file: width, height,
     * turn and length, as recorded (64, 48, 90, 300) unless given, and its first frame.
     */
    private static void describeClip(File file, String... given) {
        String[] answers = given.length > 0 ? given : new String[] {"64", "48", "90", "300"};
        int[] keys = {MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, MediaMetadataRetriever.METADATA_KEY_DURATION};
        for (int i = 0; i < keys.length; i++) {
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), keys[i], answers[i]);
        }
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
    }

    /** Records a video whose file is proof-clip.mp4, handed to the camera controller when it is ready. */
    private static File recordClip(ProofCameraActivity activity) throws Exception {
        File video = startRecording(activity);
        Files.copy(ProofCameraActivityTest.class.getResourceAsStream("/proof-clip.mp4"), video.toPath());
        describeClip(video);
        activity.presenter.callback.onFileReady(video);
        return video;
    }

    /**
     * A recorded video: the host's recorder has no encoder, so the test hands the camera controller
     * a short MP4 as the recording's file, and the host's media retriever answers the clip's size,
     * turn, length and first frame. The proof gets its metadata and thumbnail, its page shows the
     * frame and the audio line, and a tap on the frame plays the clip on the page until the page is
     * left.
     */
    @Test
    public void aRecordedVideoGetsItsMetadataAndThumbnailAndPlaysOnItsPage() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        File video = recordClip(activity);
        await(() -> activity.currentProof.metadataFile != null && activity.proofImage.getDrawable() != null);

        JSONObject metadata = new JSONObject(new String(Files.readAllBytes(activity.currentProof.metadataFile.toPath()),
                StandardCharsets.UTF_8));
        assertEquals("video/mp4 64x48 90", metadata.getString("mediaType") + " " + metadata.getInt("width") + "x"
                + metadata.getInt("height") + " " + metadata.getInt("rotationDegrees"));
        assertTrue(activity.currentProof.thumbnailFile.isFile());
        await(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("event proof_capture_saved") && log.msg.contains("media_type=video")));
        String name = activity.getDisplayName(activity.currentProof);
        await(() -> text(activity, R.id.proofPageAudio).startsWith(name + " \u00b7 ") && activity.countText.isShown());
        assertEquals("1", text(activity, R.id.proofCount));

        click(activity, R.id.proofPageImage);
        assertTrue(activity.videoPlayerView.isShown());
        await(() -> activity.videoPlayerView.player.getTimeline().getWindowCount() == 1);
        // Leaving the page for the camera stops the clip.
        activity.videoPlayerView.player.player().play();
        click(activity, R.id.proofNextPhoto);
        assertFalse(activity.videoPlayerView.player.player().getPlayWhenReady());
        // So does Back from the page to the gallery (the host's recorder, stopped with the camera,
        // removed its file, so the clip is put back).
        click(activity, R.id.proofGalleryButton);
        Files.copy(getClass().getResourceAsStream("/proof-clip.mp4"), video.toPath());
        row(activity, 0).performClick();
        ShadowLooper.idleMainLooper();
        tap(dialog().getWindow().getDecorView(), name);
        click(activity, R.id.proofPageImage);
        activity.videoPlayerView.player.player().play();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.videoPlayerView.player.player().getPlayWhenReady());
    }

    /** The render's file of a video proof, named as ProofPackageStore.createPresentation names it. */
    private static File presentation(ProofCameraActivity activity, MediaItem proof) {
        return new File((File) new ProofPackageStore(activity, 2).secondary, proof.id + "_" + proof.sha256.substring(0, 16)
                + "_" + ((String) ProofCameraHelper.snapshotOverlay(activity, proof).holder).substring(0, 16) + ".mp4");
    }

    /**
     * Save to device and Share media send a recorded video as its presentation, which media3
     * renders (on this host ShadowTransformer, which copies the clip).
     */
    @Test
    public void aVideoAloneIsSavedAndSharedThroughItsPresentation() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        File video = recordClip(activity);
        await(() -> activity.currentProof.metadataFile != null);
        MediaItem proof = activity.currentProof;
        // The render's file reads as the clip turned upright.
        File presentation = presentation(activity, proof);
        describeClip(presentation, "48", "64", "0", "300");
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The host's recorder, stopped with the camera, removes its file, so the clip is put back.
        await(() -> !video.exists());
        Files.copy(getClass().getResourceAsStream("/proof-clip.mp4"), video.toPath());
        click(activity, R.id.proofSelect);
        row(activity, 0).performClick();
        ByteArrayOutputStream movies = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1"), movies);
        click(activity, R.id.proofSaveSelected);
        // The presentation is prepared under a progress dialog, which closes once it is saved.
        String saved = activity.getSavedMessage(proof);
        await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        String preparing = activity.lookupString("proof_camera_preparing_video", "Preparing video proof\u2026");
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> !d.isShowing() && find(d.getWindow().getDecorView(), preparing) != null));
        assertNull(activity.activeDialog4);
        assertArrayEquals(Files.readAllBytes(presentation.toPath()), movies.toByteArray());

        click(activity, R.id.proofShareSelected);
        tap(dialog().getWindow().getDecorView(), activity.lookupString("proof_camera_share_media", "Share media"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " video/mp4 " + presentation.getName(), send.getAction() + " " + send.getType()
                + " " + ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // A prepared presentation that can't be copied to the Movies collection is told as not saved.
        activity.videoController.listener.onVideoResult(new VideoPrepareEvent(2, 3, 1, proof, new VideoProofRecord(
                new File(activity.getCacheDir(), "gone.mp4"), proof.id, null, null, null, 0, 0, 0, 0, 0, 0, null), null));
        assertEquals(activity.getString(R.string.proof_camera_save_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * An imported MP4 gets a recorded video's metadata and thumbnail once the import is done, so
     * it is saved through its presentation. The work thread waits until the test has told the
     * host's media retriever about the imported copy, whose name the import makes up.
     */
    @Test
    public void anImportedVideoIsSavedThroughItsPresentation() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        click(activity, R.id.proofGalleryButton);
        click(activity, R.id.proofImport);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File clip = new File(activity.getCacheDir(), "yard-walk.mp4");
        Files.copy(getClass().getResourceAsStream("/proof-clip.mp4"), clip.toPath());
        CountDownLatch hold = new CountDownLatch(1);
        activity.workExecutor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        await(() -> activity.metadataStore.listItems().size() == 1 && !activity.attachmentPending);
        describeClip(activity.metadataStore.listItems().get(0).originalFile, "640", "480", "0", "3000");
        hold.countDown();
        await(() -> activity.allItems.size() == 1 && ((MediaItem) activity.allItems.get(0)).metadataFile != null);
        MediaItem proof = (MediaItem) activity.allItems.get(0);
        assertTrue(proof.thumbnailFile.isFile());
        describeClip(presentation(activity, proof), "640", "480", "0", "3000");

        click(activity, R.id.proofSelect);
        row(activity, 0).performClick();
        click(activity, R.id.proofSaveSelected);
        String saved = activity.getSavedMessage(proof);
        await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
    }
}
