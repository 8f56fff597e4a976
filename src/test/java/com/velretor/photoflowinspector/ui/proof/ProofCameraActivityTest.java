package com.velretor.photoflowinspector.ui.proof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import unnamed.ItemSelection;
import unnamed.MediaItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ProofCameraActivityTest {
    /** Runs main-thread work until the condition holds or ten seconds have passed. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private static ProofCameraActivity startWithCamera() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ProofCameraActivity activity = Robolectric.buildActivity(ProofCameraActivity.class).setup().get();
        await(() -> activity.presenter != null && activity.presenter.imageCapture != null);
        return activity;
    }

    /**
     * FileProvider keeps each authority's roots in a static cache made with the first test's
     * files folder; every Robolectric test has its own, so the cache is emptied first.
     */
    @Before
    public void forgetFileProviderRootsOfEarlierTests() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void shutterTakesAPhotoThatBecomesAStoredProof() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        assertEquals("capture", activity.currentScreenName());
        activity.captureFab.performClick();
        await(() -> !activity.allItems.isEmpty());

        assertEquals(1, activity.allItems.size());
        MediaItem proof = (MediaItem) activity.allItems.get(0);
        File photo = activity.getProofFile(proof);
        assertTrue(photo.getName().endsWith("_original.jpg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), bounds);
        assertTrue(bounds.outWidth > 0 && bounds.outHeight > 0);
        // The proof is in the store's index and is shown on its own page.
        String index = new String(Files.readAllBytes(
                new File(activity.getFilesDir(), "proof_camera/items.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(index.contains(proof.id));
        assertEquals("proof", activity.currentScreenName());
        assertTrue(activity.captureFab.isEnabled());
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

        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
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
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.lookupString("proof_camera_read_error", "The file could not be opened."),
                ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isShareInProgress());
    }

    @Test
    public void photosOfOneRunFormOneSituationThatCanBeRenamed() throws Exception {
        ProofCameraActivity activity = startWithCamera();
        for (int shot = 1; shot <= 2; shot++) {
            activity.showCaptureUi();
            activity.captureFab.performClick();
            int count = shot;
            await(() -> activity.allItems.size() == count);
        }
        MediaItem first = (MediaItem) activity.allItems.get(0);
        MediaItem second = (MediaItem) activity.allItems.get(1);
        assertTrue(first.groupId != null && first.groupId.equals(second.groupId));
        List<ItemSelection> groups = activity.metadataStore.groups(activity.metadataStore.listItems());
        assertEquals(1, groups.size());
        assertEquals(2, groups.get(0).items.size());

        activity.showGroupRenameDialog(groups.get(0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.EditText name = findEditText(dialog.getWindow().getDecorView());
        // A blank name is refused and the dialog stays open.
        name.setText("  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        name.setText("North wall");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog.isShowing());
        for (MediaItem item : activity.metadataStore.listItems()) {
            assertEquals("North wall", item.groupName);
        }
        assertEquals("North wall", activity.metadataStore.groups(activity.metadataStore.listItems()).get(0).name);
    }

    private static android.widget.EditText findEditText(android.view.View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
