package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ProofPackageExportTest {
    /** FileProvider caches each authority's roots statically; every Robolectric test has its own files folder. */
    @Before
    public void forgetFileProviderRootsOfEarlierTests() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void exportedPackageIsSignedAndBindsItsPhoto() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ProofCameraActivity activity = Robolectric.buildActivity(ProofCameraActivity.class).setup().get();
        await(() -> activity.presenter != null && activity.presenter.imageCapture != null);
        activity.captureFab.performClick();
        await(() -> !activity.allItems.isEmpty());
        ArrayList<MediaItem> items = new ArrayList<>();
        for (Object item : activity.allItems) {
            items.add((MediaItem) item);
        }

        // The screen's export action (DispatchRunnable kind 0) makes the package this way.
        File zip = new ProofCameraDispatcher2(25, new ProofShareHelper(activity)).exportProofPackage(items);
        assertEquals(new File(activity.getFilesDir(), "proof_camera/packages"), zip.getParentFile());

        File root = new File(activity.getCacheDir(), "unpacked");
        Set<String> names = new HashSet<>();
        File manifestFile = null;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(root, entry.getName());
                out.getParentFile().mkdirs();
                Files.copy(in, out.toPath());
                names.add(out.getName());
                if (out.getName().equals("manifest.json")) {
                    manifestFile = out;
                }
            }
        }
        for (String name : new String[] {"manifest.json", "manifest.sig", "signer_certificate.cer",
                "signature_info.json", "signed_manifest.json", "report.pdf"}) {
            assertTrue(name + " in " + names, names.contains(name));
        }
        assertNotNull(manifestFile);
        File manifestDir = manifestFile.getParentFile();
        JSONObject manifest = ProofPackageVerifier.readJsonFile(manifestFile);
        JSONObject signed = ProofPackageVerifier.readJsonFile(new File(manifestDir, "signed_manifest.json"));
        assertNull(ProofPackageVerifier.verifyMixedMediaPackage(root, manifestDir, manifest, signed));

        // manifest.sig is the signer certificate's signature over the bytes of manifest.json.
        java.security.Signature signature = java.security.Signature.getInstance("SHA256withECDSA");
        signature.initVerify(java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(
                Files.newInputStream(new File(manifestDir, "signer_certificate.cer").toPath())));
        signature.update(Files.readAllBytes(manifestFile.toPath()));
        assertTrue(signature.verify(Files.readAllBytes(new File(manifestDir, "manifest.sig").toPath())));

        // The signed inventory binds the original photo: one changed byte no longer matches its hash.
        // (verifyMixedMediaPackage leaves photo-only packages, manifest_version 3, to other checks.)
        JSONObject photoEntry = null;
        org.json.JSONArray files = manifest.getJSONArray("files");
        for (int i = 0; i < files.length(); i++) {
            if (files.getJSONObject(i).getString("relative_path").endsWith("_original.jpg")) {
                photoEntry = files.getJSONObject(i);
            }
        }
        assertNotNull(photoEntry);
        File photo = ProofPackageVerifier.resolveProtectedFile(root, photoEntry.getString("relative_path"));
        assertTrue(photoEntry.getString("sha256").equalsIgnoreCase(FileHashes.sha256Hex(photo)));
        try (RandomAccessFile raf = new RandomAccessFile(photo, "rw")) {
            raf.seek(raf.length() / 2);
            int b = raf.read();
            raf.seek(raf.length() / 2);
            raf.write(b ^ 0xFF);
        }
        assertTrue(!photoEntry.getString("sha256").equalsIgnoreCase(FileHashes.sha256Hex(photo)));
    }
}
