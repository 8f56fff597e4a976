package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

@RunWith(RobolectricTestRunner.class)
public class ManifestSignerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The export's step: write the manifest, sign it with the key store key, write the certificate. */
    @Test
    public void signedManifestVerifiesWithWrittenCertificateAndChangedOneDoesNot() throws Exception {
        File exportDir = new File(folder.getRoot(), "exports/base");
        JSONObject manifest = new JSONObject().put("group_name", "Roof").put("proof_count", 2);
        File manifestFile = ManifestSigner.writeManifest(exportDir, manifest);
        ProofExporter signed = new ManifestSigner(17).signManifest(exportDir, manifestFile);

        X509Certificate certificate;
        try (FileInputStream in = new FileInputStream((File) signed.secondary)) {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        assertEquals("CN=PhotoFlow Inspect Export Signer, O=Sample Org, OU=Evidence Export", certificate.getSubjectX500Principal().getName(X500Principal.RFC1779));
        certificate.verify(certificate.getPublicKey());
        byte[] signature = Files.readAllBytes(((File) signed.extra).toPath());
        assertTrue(verifies(certificate, Files.readAllBytes(manifestFile.toPath()), signature));

        byte[] changed = manifest.put("proof_count", 3).toString(2).getBytes(StandardCharsets.UTF_8);
        assertFalse(verifies(certificate, changed, signature));
    }

    private static boolean verifies(X509Certificate certificate, byte[] data, byte[] signature) throws Exception {
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(certificate);
        verifier.update(data);
        return verifier.verify(signature);
    }
}
