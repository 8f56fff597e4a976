package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.Purchase;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.tsp.TimeStampToken;
import org.json.JSONArray;
import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ProofPackageExportTest {
    @Before
    public void forgetEarlierTests() throws Exception {
        forgetApplication();
    }

    /**
     * FileProvider caches each authority's roots statically, and the view model factory and the import
     * the first Application they saw; every Robolectric test has its own files folder.
     */
    public static void forgetApplication() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        unnamed.ImportViewModel.instance = null;
    }

    /** Runs main-thread work until the condition holds or ten seconds have passed. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The proof camera on a host that has a camera, with access to it granted. */
    public static ProofCameraActivity camera() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ProofCameraActivity activity = Robolectric.buildActivity(ProofCameraActivity.class).setup().get();
        await(() -> activity.presenter != null && activity.presenter.imageCapture != null);
        return activity;
    }

    /** Takes a photo with the shutter (from the proof page, after Next photo) and waits for its page. */
    public static MediaItem shoot(ProofCameraActivity activity) throws InterruptedException {
        if (activity.currentProof != null) {
            click(activity, R.id.proofNextPhoto);
            activity.currentProof = null;
        }
        click(activity, R.id.proofShutter);
        await(() -> activity.currentProof != null && "proof".equals(activity.currentScreenName()));
        return activity.currentProof;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Imports a file with the gallery's Import, as the host's file picker hands it back. */
    public static void importFile(ProofCameraActivity activity, String name, String content) throws Exception {
        click(activity, R.id.proofImport);
        int count = activity.allItems.size();
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        Shadows.shadowOf(activity).receiveResult(Shadows.shadowOf(activity).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        await(() -> activity.allItems.size() > count);
    }

    /** The card in the gallery's row at position (the row's first view that takes clicks), laid out. */
    public static View row(ProofCameraActivity activity, int position) {
        activity.mediaList.measure(0, 0);
        activity.mediaList.layout(0, 0, 1080, 1920);
        View card = activity.mediaList.getChildAt(position);
        while (!card.hasOnClickListeners()) {
            card = ((ViewGroup) card).getChildAt(0);
        }
        return card;
    }

    /** The first view under root showing the text. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the text in the latest dialog, or its nearest ancestor that takes clicks. */
    public static void tap(String text) {
        View view = find(dialog().getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the "Package ready" dialog (its Check button) and answers the package. */
    public static File awaitPackage(ProofCameraActivity activity) throws InterruptedException {
        await(() -> dialog() != null && dialog().getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility() == View.VISIBLE);
        return onlyPackage(activity);
    }

    public static File onlyPackage(Activity activity) {
        File[] zips = new File(activity.getFilesDir(), "proof_camera/packages").listFiles((dir, name) -> name.endsWith(".zip"));
        assertEquals(1, zips.length);
        return zips[0];
    }

    /** Taps the menu button and the item at position in the popup it opens. */
    public static void choose(View button, int position) {
        button.performClick();
        ListView list = findList(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    private static ListView findList(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof ListView ? (ListView) view : null;
    }

    /** Unpacks the zip into the cache; answers the folder of manifest.json. */
    private static File unpack(File zip, Set<String> names) throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "unpacked");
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

    private static JSONObject json(File dir, String name) throws Exception {
        return ProofPackageVerifier.readJsonFile(new File(dir, name));
    }

    /** A photo's page shows its SHA-256, its package lists it, and the page then offers that package's menu. */
    @Test
    public void aProofCarriesItsHashIntoItsPackageWhoseMenuThePageOffers() throws Exception {
        ProofCameraActivity activity = camera();
        MediaItem proof = shoot(activity);
        assertEquals("SHA-256 " + proof.sha256, ((TextView) activity.findViewById(R.id.proofPageHash)).getText().toString());
        View menu = activity.findViewById(R.id.proofPackageMenu);
        assertEquals(View.GONE, menu.getVisibility());
        click(activity, R.id.proofValidateButton);
        await(() -> menu.getVisibility() == View.VISIBLE);

        File manifestDir = unpack(onlyPackage(activity), new HashSet<>());
        JSONArray files = json(manifestDir, "manifest.json").getJSONArray("files");
        for (int i = 0; i < files.length(); i++) {
            String path = files.getJSONObject(i).getString("relative_path");
            if (path.endsWith("_original.jpg")) {
                File photo = ProofPackageVerifier.resolveProtectedFile(manifestDir.getParentFile().getParentFile(), path);
                assertEquals(proof.sha256, files.getJSONObject(i).getString("sha256"));
                assertEquals(proof.sha256, FileHashes.sha256Hex(photo));
                proof = null;
            }
        }
        assertNull(proof);
        // The ⋮ menu: what the package holds, then how to use it.
        choose(menu, 0);
        assertNotNull(find(dialog().getWindow().getDecorView(), activity.getString(R.string.review_share_details)));
        choose(menu, 1);
        assertNotNull(find(dialog().getWindow().getDecorView(), activity.lookupString("proof_package_guide_title", "Using a proof package")));
    }

    /** The intent that the latest share chooser sends. */
    private static Intent sent(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The report viewer, once its first page is shown. */
    private static View viewer() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("report-ready") != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * With Pro (set by test code), Package, then "Package with report": the ready dialog opens that
     * package's report in the viewer, whose Share sends the PDF; the page's package menu then opens
     * it as the previous report, opens the package, shares the report and shares the ZIP.
     */
    @Test
    public void aReportPackageOpensItsReportAndThePageMenuOffersReportAndPackage() throws Exception {
        ProofCameraActivity activity = camera();
        new PurchaseAckCallback((BillingManager) activity.proBilling.billingManager, "t1",
                new Purchase("{\"productId\":\"proof_camera_pro\",\"purchaseToken\":\"t1\"}"), 1).onAcknowledgePurchaseResponse(new du(0, null));
        shoot(activity);
        shoot(activity);
        click(activity, R.id.proofPackageButton);
        awaitPackage(activity);
        tap(activity.lookupString("proof_camera_report_package", "Package with report"));
        String openReport = activity.getString(R.string.pro_ux_open_report);
        await(() -> find(dialog().getWindow().getDecorView(), openReport) != null);
        tap(openReport);
        View viewer = viewer();
        assertNotNull(find(viewer, activity.getString(R.string.refine_report_title)));
        viewer.findViewWithTag("report-share-action").performClick();
        assertEquals("application/pdf", sent(activity).getType());
        ShadowDialog.getLatestDialog().dismiss();

        View menu = activity.findViewById(R.id.proofPackageMenu);
        choose(menu, 2);
        assertNotNull(find(viewer(), activity.getString(R.string.refine_previous_title)));
        ShadowDialog.getLatestDialog().dismiss();
        choose(menu, 3);
        Intent open = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/zip", open.getType());
        choose(menu, 4);
        assertEquals("application/pdf", sent(activity).getType());
        choose(menu, 5);
        assertEquals("application/zip", sent(activity).getType());
    }

    /**
     * Without Pro one package is free, a single proof's too; then Export shows the free export used
     * and offers Pro, whose Buy and Restore ask the billing stand-in (unpaid, unavailable), until
     * billing reports Pro (set by the test).
     */
    @Test
    public void theOneFreeExportTakesASingleProofThenTheGateAsksForPro() throws Exception {
        ProofCameraActivity activity = camera();
        shoot(activity);
        click(activity, R.id.proofToGallery);
        String export = activity.lookupString("proof_camera_export", "Export package");
        String ready = activity.lookupString("proof_camera_package_ready", "Package ready");
        String pro = activity.lookupString("proof_camera_sample_report", "Sample report");
        click(activity, R.id.proofSelect);
        row(activity, 0).performClick();
        for (String status : new String[] {activity.getString(R.string.ui_trial_consumed), activity.getString(R.string.b2c_free_used)}) {
            click(activity, R.id.proofShareSelected);
            assertNotNull(find(dialog().getWindow().getDecorView(), status));
            tap(status.equals(activity.getString(R.string.b2c_free_used)) ? export + "  \u00b7  Pro" : export);
            await(() -> find(dialog().getWindow().getDecorView(), ready) != null || find(dialog().getWindow().getDecorView(), pro) != null);
        }
        assertNotNull(find(dialog().getWindow().getDecorView(), pro));
        // The offer shows the report of the user's own proof.
        await(() -> dialog().getWindow().getDecorView().findViewWithTag("pro-report-thumbnail") != null);
        onlyPackage(activity);

        tap(activity.getString(R.string.pro_ux_buy));
        String error = activity.getString(R.string.proof_camera_pro_billing_error);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        click(activity, R.id.proofShareSelected);
        assertNotNull(find(dialog().getWindow().getDecorView(), error));
        assertEquals(View.VISIBLE, find(dialog().getWindow().getDecorView(), activity.getString(R.string.b2c_pro_subtitle)).getVisibility());
        tap(activity.getString(R.string.pro_ux_retry));
        assertNotNull(find(dialog().getWindow().getDecorView(), activity.getString(R.string.b2c_free_used)));
        tap(export + "  \u00b7  Pro");
        tap(activity.getString(R.string.pro_ux_restore));
        assertEquals(activity.getString(R.string.proof_camera_pro_restore_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.getSharedPreferences("proof_purchase_analytics_v2", 0).getLong("restore_generation", 0));

        // The store confirms the purchase (test code stands in for a paid store): the screen is Pro.
        new PurchaseAckCallback((BillingManager) activity.proBilling.billingManager, "t1",
                new Purchase("{\"productId\":\"proof_camera_pro\",\"purchaseToken\":\"t1\"}"), 1).onAcknowledgePurchaseResponse(new du(0, null));
        ShadowLooper.idleMainLooper();
        assertEquals(5, activity.computeCaptureMode());
        click(activity, R.id.proofShareSelected);
        tap(export);
        await(() -> find(dialog().getWindow().getDecorView(), ready) != null);
        assertNotNull(find(dialog().getWindow().getDecorView(), ready));
    }

    /**
     * With no proofs yet (the widget opens the gallery), Pro in the menu offers the sample report,
     * whose viewer shows the bundled sample's first page of two.
     */
    @Test
    public void withoutProofsTheProOfferShowsTheSampleReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ProofCameraActivity activity = Robolectric.buildActivity(ProofCameraActivity.class,
                new Intent(app, ProofCameraActivity.class).putExtra("entry", "gallery")).setup().get();
        await(() -> "gallery".equals(activity.currentScreenName()));
        click(activity, R.id.proofMenu);
        dialog().getListView().performItemClick(null, 6, 6);
        ShadowLooper.idleMainLooper();
        tap(activity.getString(R.string.pro_ux_sample));
        await(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("report-ready") != null);
        View viewer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(viewer, activity.getString(R.string.refine_sample_title)));
        assertNotNull(find(viewer, activity.getString(R.string.refine_page, 1, 2)));
    }

    private static String verify(File manifestDir) throws Exception {
        return ProofPackageVerifier.verifyMixedMediaPackage(manifestDir.getParentFile().getParentFile(), manifestDir,
                json(manifestDir, "manifest.json"), json(manifestDir, "signed_manifest.json"));
    }

    /**
     * A photo, an imported text and an imported video (its first frame given): Select, the rows,
     * Export, "Share as package"; it uses the free export.
     */
    @Test
    public void anImportedTextExportsToAPackageTheVerifierAccepts() throws Exception {
        ProofCameraActivity activity = camera();
        shoot(activity);
        click(activity, R.id.proofToGallery);
        importFile(activity, "notes.txt", "Crack in the north wall\n");
        importFile(activity, "clip.mp4", "video bytes");
        for (Object item : activity.allItems) {
            ShadowMediaMetadataRetriever.addFrame(((MediaItem) item).file.getAbsolutePath(), 0,
                    android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888));
        }
        click(activity, R.id.proofSelect);
        for (int i = 0; i < 3; i++) {
            row(activity, i).performClick();
        }
        click(activity, R.id.proofExportSelected);
        tap(activity.lookupString("proof_camera_share_package", "Share as package"));
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        File zip = onlyPackage(activity);
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(zip.getName()));

        Set<String> names = new HashSet<>();
        File manifestDir = unpack(zip, names);
        assertTrue(names.contains("report.txt") && names.contains("manifest.sig"));
        assertTrue(names.stream().anyMatch(name -> name.endsWith("notes.txt")));
        assertNull(verify(manifestDir));
        click(activity, R.id.proofShareSelected);
        assertNotNull(find(dialog().getWindow().getDecorView(), activity.getString(R.string.b2c_free_used)));
    }

    /** Two photos, Select, the situation's row, Share, "Export package", with the TSA stand-in running. */
    @Test
    public void theTimestampAuthorityStampsTheExportedManifest() throws Exception {
        TimestampAuthorityStandIn tsa = new TimestampAuthorityStandIn(0);
        String configured = System.setProperty("proofcamera.tsa.url", tsa.url());
        File manifestDir;
        try {
            ProofCameraActivity activity = camera();
            shoot(activity);
            shoot(activity);
            click(activity, R.id.proofToGallery);
            click(activity, R.id.proofSelect);
            row(activity, 0).performClick();
            click(activity, R.id.proofShareSelected);
            tap(activity.lookupString("proof_camera_export", "Export package"));
            manifestDir = unpack(awaitPackage(activity), new HashSet<>());
        } finally {
            tsa.stop();
            System.setProperty("proofcamera.tsa.url", configured);
        }
        JSONObject timestamp = json(manifestDir, "signed_manifest.json").getJSONObject("timestamp");
        assertEquals("timestamped", timestamp.getString("status"));
        assertEquals(tsa.url(), timestamp.getString("tsa_url"));
        File tsr = new File(manifestDir, timestamp.getString("timestamp_token_file"));
        assertEquals(1, TimestampStatusChecker.verify(tsr.length(), timestamp.getString("status"), tsr.isFile()).level);
        // The token is signed by the authority and binds the manifest's hash and the request's nonce.
        TimeStampToken token = new TimeStampToken(new CMSSignedData(Files.readAllBytes(tsr.toPath())));
        token.validate(new JcaSimpleSignerInfoVerifierBuilder().build(tsa.certificate));
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(new File(manifestDir, "manifest.json").toPath())),
                token.getTimeStampInfo().getMessageImprintDigest());
        assertEquals(timestamp.getString("request_nonce_hex"), token.getTimeStampInfo().getNonce().toString(16));
        // signature_info.json names the manifest's hash, the key's id and its PEM, in valid JSON.
        JSONObject info = json(manifestDir, "signature_info.json");
        assertEquals(FileHashes.sha256Hex(new File(manifestDir, "manifest.json")), info.getString("manifest_sha256"));
        assertEquals(64, info.getString("key_id").length());
        assertTrue(info.getString("public_key_pem").startsWith("-----BEGIN PUBLIC KEY-----\n"));
    }
}
