package com.velretor.photoflowinspector.ui.proof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velretor.photoflowinspector.proofcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.ProofPackageExportTest;

@RunWith(RobolectricTestRunner.class)
public class ProofPackageVerificationActivityTest {
    private static Intent intentFor(String path) {
        return new Intent(RuntimeEnvironment.getApplication(), ProofPackageVerificationActivity.class)
                .putExtra("extra_package_path", path);
    }

    private static File packageFile(String name, byte[] content) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "proof_camera/packages");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    @Test
    public void opensTheValidationPageOfThisMachineForAPackage() throws Exception {
        File zip = packageFile("proof.zip", new byte[] {'P', 'K', 3, 4});
        ProofPackageVerificationActivity activity =
                Robolectric.buildActivity(ProofPackageVerificationActivity.class, intentFor(zip.getPath()))
                        .setup().get();
        assertFalse(activity.isFinishing());
        Uri loaded = Uri.parse(org.robolectric.Shadows.shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("127.0.0.1", loaded.getHost());
        assertEquals(activity.sessionId, loaded.getQueryParameter("session"));
        assertTrue(ProofPackageVerificationActivity.isValidationUrl(activity, loaded));
        // Another session's page is not this screen's.
        assertFalse(ProofPackageVerificationActivity.isValidationUrl(activity,
                loaded.buildUpon().clearQuery().appendQueryParameter("source", "proofcamera")
                        .appendQueryParameter("session", "other").build()));
    }

    @Test
    public void leavesAtOnceWithoutAUsablePackage() throws Exception {
        ActivityController<ProofPackageVerificationActivity> controller =
                Robolectric.buildActivity(ProofPackageVerificationActivity.class, intentFor("/etc/passwd"));
        assertTrue(controller.setup().get().isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void acceptsOnlyNonEmptyZipFilesInsideThePackagesFolder() throws Exception {
        ProofPackageVerificationActivity activity = Robolectric.buildActivity(
                ProofPackageVerificationActivity.class, intentFor(packageFile("a.ZIP", new byte[] {1}).getPath()))
                .setup().get();
        assertNotNull(activity.validatePackageFile(packageFile("b.zip", new byte[] {1}).getPath()));
        assertNull(activity.validatePackageFile(packageFile("empty.zip", new byte[0]).getPath()));
        assertNull(activity.validatePackageFile(packageFile("notes.txt", new byte[] {1}).getPath()));
        File outside = new File(activity.getFilesDir(), "proof_camera/packages2/c.zip");
        outside.getParentFile().mkdirs();
        new FileOutputStream(outside).close();
        assertNull(activity.validatePackageFile(
                new File(activity.getFilesDir(), "proof_camera/packages/../packages2/c.zip").getPath()));
        assertNull(activity.validatePackageFile(" "));
    }

    /** A photo, its page's Package, then Check in the ready dialog. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void checkOpensThisScreenOnTheExportedPackage() throws Exception {
        ProofCameraActivity camera = ProofPackageExportTest.camera();
        ProofPackageExportTest.shoot(camera);
        ProofPackageExportTest.click(camera, R.id.proofPackageButton);
        File zip = ProofPackageExportTest.awaitPackage(camera);
        ProofPackageExportTest.dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();

        Intent check = Shadows.shadowOf(camera).getNextStartedActivity();
        ProofPackageVerificationActivity activity = Robolectric.buildActivity(ProofPackageVerificationActivity.class, check).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(zip.getCanonicalFile(), activity.packageFile);
    }
}
