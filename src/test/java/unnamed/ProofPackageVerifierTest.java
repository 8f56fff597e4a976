package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ProofPackageVerifierTest {
    private static final String MODIFIED = "Proof Camera mixed-media protected file is missing, resized, or modified: proofs/p1.jpg";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File root;
    private File manifestDir;

    /** A one-proof mixed-media package: its photo, its inventory and the manifest's envelope record. */
    private JSONObject manifest(String schema, int manifestVersion, String path) throws Exception {
        root = folder.newFolder("package");
        manifestDir = new File(root, "exports/base");
        manifestDir.mkdirs();
        File photo = new File(root, "proofs/p1.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), "photo-bytes".getBytes(StandardCharsets.UTF_8));
        JSONObject manifest = new JSONObject()
                .put("package_schema", schema).put("package_version", 1).put("manifest_version", manifestVersion)
                .put("session_mode", "proof_camera").put("group_id", "g1")
                .put("ordered_proof_ids", new JSONArray().put("p1")).put("file_count", 1).put("proof_count", 1)
                .put("group", new JSONObject().put("groupId", "g1").put("itemCount", 1)
                        .put("orderedProofIds", new JSONArray().put("p1")))
                .put("proofs", new JSONArray().put(new JSONObject().put("proofId", "p1")))
                .put("files", new JSONArray().put(new JSONObject().put("relative_path", path)
                        .put("sha256", FileHashes.sha256Hex(photo)).put("size_bytes", photo.length())));
        Files.write(new File(manifestDir, "manifest.json").toPath(), manifest.toString().getBytes(StandardCharsets.UTF_8));
        return manifest;
    }

    private JSONObject verification(String manifestSha) throws Exception {
        return new JSONObject().put("manifest_sha256", manifestSha).put("signature", new JSONObject()
                .put("signature_file", "manifest.sig").put("certificate_file", "signer_certificate.cer")
                .put("signature_info_file", "signature_info.json"));
    }

    private String verify(JSONObject manifest) throws Exception {
        String sha = FileHashes.sha256Hex(new File(manifestDir, "manifest.json"));
        return ProofPackageVerifier.verifyMixedMediaPackage(root, manifestDir, manifest, verification(sha));
    }

    @Test
    public void refusesSchemasAndVersionsItDoesNotKnow() throws Exception {
        assertEquals("Proof Camera evidence package schema/version is unsupported.",
                verify(manifest("proofcamera.mixed-media-group", 7, "proofs/p1.jpg")));
        folder.delete();
        folder.create();
        assertEquals("Unsupported evidence bundle schema", verify(manifest("proofcamera.future", 9, "proofs/p1.jpg")));
    }

    @Test
    public void refusesAChangedManifestOrAChangedProofFile() throws Exception {
        JSONObject manifest = manifest("proofcamera.mixed-media-group", 6, "proofs/p1.jpg");
        // Untouched, the photo passes its hash check (the package fails later, for its missing video).
        assertNotEquals(MODIFIED, verify(manifest));
        assertEquals("Proof Camera mixed-media signed manifest envelope is inconsistent.",
                ProofPackageVerifier.verifyMixedMediaPackage(root, manifestDir, manifest, verification("00" + "ab".repeat(31))));
        // The same length with one byte changed.
        Files.write(new File(root, "proofs/p1.jpg").toPath(), "photo-bytez".getBytes(StandardCharsets.UTF_8));
        assertEquals(MODIFIED, verify(manifest));
    }

    @Test
    public void refusesAnInventoryPathThatLeavesThePackage() throws Exception {
        for (String path : new String[] {"../outside.jpg", "proofs/../../outside.jpg", "/etc/passwd"}) {
            folder.delete();
            folder.create();
            JSONObject manifest = manifest("proofcamera.mixed-media-group", 6, path);
            // A real file lies where the path leads, so only the path rule can refuse it.
            Files.copy(new File(root, "proofs/p1.jpg").toPath(), new File(folder.getRoot(), "outside.jpg").toPath());
            try {
                verify(manifest);
                fail("accepted " + path);
            } catch (SecurityException expected) {
                // The path is refused before the file is read.
            }
        }
    }
}
