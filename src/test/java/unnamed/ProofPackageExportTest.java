package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.tsp.TimeStampToken;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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

    /** Runs main-thread work until the condition holds or ten seconds have passed. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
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
        File manifestFile = new File(unpack(zip, root, names), "manifest.json");
        for (String name : new String[] {"manifest.json", "manifest.sig", "signer_certificate.cer",
                "signature_info.json", "signed_manifest.json", "report.pdf"}) {
            assertTrue(name + " in " + names, names.contains(name));
        }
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
        // The proof carries that hash from the moment it was stored, and its page shows it.
        assertEquals(photoEntry.getString("sha256"), items.get(0).sha256);
        assertTrue(shows(activity.getWindow().getDecorView(), "SHA-256 " + items.get(0).sha256));
        try (RandomAccessFile raf = new RandomAccessFile(photo, "rw")) {
            raf.seek(raf.length() / 2);
            int b = raf.read();
            raf.seek(raf.length() / 2);
            raf.write(b ^ 0xFF);
        }
        assertTrue(!photoEntry.getString("sha256").equalsIgnoreCase(FileHashes.sha256Hex(photo)));
    }

    /** Unpacks the zip into root, noting each file's name; answers the folder of manifest.json. */
    private static File unpack(File zip, File root, Set<String> names) throws Exception {
        File manifestDir = null;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(root, entry.getName());
                out.getParentFile().mkdirs();
                Files.copy(in, out.toPath());
                names.add(out.getName());
                if (out.getName().equals("manifest.json")) {
                    manifestDir = out.getParentFile();
                }
            }
        }
        return manifestDir;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Stores a text file as the camera's import does and exports it through the package path. */
    private static File exportImportedText(ProofCameraActivity activity, Set<String> names) throws Exception {
        File text = new File(activity.getOrCreateSubdir("proof_camera/imports"), "notes.txt");
        Files.write(text.toPath(), "Crack in the north wall\n".getBytes(StandardCharsets.UTF_8));
        activity.metadataStore.add("p1", text, new Date(), "g1", "Site");
        File zip = new ProofCameraDispatcher2(25, new ProofShareHelper(activity))
                .exportProofPackage(activity.metadataStore.listItems());
        return unpack(zip, new File(activity.getCacheDir(), "unpacked"), names);
    }

    private static String verify(File manifestDir) throws Exception {
        return ProofPackageVerifier.verifyMixedMediaPackage(manifestDir.getParentFile().getParentFile(), manifestDir,
                ProofPackageVerifier.readJsonFile(new File(manifestDir, "manifest.json")),
                ProofPackageVerifier.readJsonFile(new File(manifestDir, "signed_manifest.json")));
    }

    @Test
    public void anImportedTextExportsToAPackageTheVerifierAccepts() throws Exception {
        ProofCameraActivity activity = Robolectric.buildActivity(ProofCameraActivity.class).setup().get();
        Set<String> names = new HashSet<>();
        File manifestDir = exportImportedText(activity, names);
        assertTrue(names.containsAll(Arrays.asList("notes.txt", "report.txt", "manifest.sig")));
        assertNull(verify(manifestDir));
    }

    @Test
    public void theTimestampAuthorityStampsTheExportedManifest() throws Exception {
        TimestampAuthorityStandIn tsa = new TimestampAuthorityStandIn(0);
        String url = tsa.url();
        String configured = System.setProperty("proofcamera.tsa.url", url);
        File manifestDir;
        try {
            manifestDir = exportImportedText(Robolectric.buildActivity(ProofCameraActivity.class).setup().get(), new HashSet<>());
        } finally {
            tsa.stop();
            System.clearProperty("proofcamera.tsa.url");
            if (configured != null) {
                System.setProperty("proofcamera.tsa.url", configured);
            }
        }
        JSONObject timestamp = ProofPackageVerifier.readJsonFile(new File(manifestDir, "signed_manifest.json"))
                .getJSONObject("timestamp");
        assertEquals("timestamped", timestamp.getString("status"));
        assertEquals(url, timestamp.getString("tsa_url"));
        File tsr = new File(manifestDir, timestamp.getString("timestamp_token_file"));
        assertEquals(1, TimestampStatusChecker.verify(tsr.length(), timestamp.getString("status"), tsr.isFile()).level);
        // The token is signed by the authority and binds the manifest's hash and the request's nonce.
        TimeStampToken token = new TimeStampToken(new CMSSignedData(Files.readAllBytes(tsr.toPath())));
        token.validate(new JcaSimpleSignerInfoVerifierBuilder().build(tsa.certificate));
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(new File(manifestDir, "manifest.json").toPath())),
                token.getTimeStampInfo().getMessageImprintDigest());
        assertEquals(timestamp.getString("request_nonce_hex"), token.getTimeStampInfo().getNonce().toString(16));
        assertEquals(timestamp.getString("timestamp_token_serial_number"), token.getTimeStampInfo().getSerialNumber().toString(16));
        assertNull(verify(manifestDir));
    }
}
