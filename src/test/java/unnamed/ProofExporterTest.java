package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ProofExporterTest {
    private static final String PHOTO = "photo-bytes-of-the-proof";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A package zip whose entries are stored as they are, so their bytes can be found and changed. */
    private File zip(String... names) throws Exception {
        File zip = folder.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : names) {
                byte[] data = (name.endsWith("manifest.json") ? "{\"files\":[]}" : PHOTO).getBytes(StandardCharsets.UTF_8);
                ZipEntry entry = new ZipEntry(name);
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(data.length);
                CRC32 crc = new CRC32();
                crc.update(data);
                entry.setCrc(crc.getValue());
                out.putNextEntry(entry);
                out.write(data);
                out.closeEntry();
            }
        }
        return zip;
    }

    private static boolean valid(File zip) {
        return new ProofExporter(RuntimeEnvironment.getApplication()).verifyZipPackage(zip).valid;
    }

    @Test
    public void acceptsAWholePackageAndRefusesOneWithAChangedFile() throws Exception {
        File zip = zip("exports/base/manifest.json", "proofs/p1.jpg");
        assertTrue(valid(zip));
        byte[] bytes = Files.readAllBytes(zip.toPath());
        int at = new String(bytes, StandardCharsets.ISO_8859_1).indexOf(PHOTO);
        bytes[at] ^= 1;
        Files.write(zip.toPath(), bytes);
        assertFalse(valid(zip));
    }

    @Test
    public void refusesPackagesWithoutManifestOrWithEscapingEntries() throws Exception {
        assertFalse(valid(zip("proofs/p1.jpg", "proofs/p2.jpg")));
        assertFalse(valid(zip("manifest.json")));
        assertFalse(valid(zip("manifest.json", "../p1.jpg")));
        assertFalse(valid(zip("manifest.json", "/data/p1.jpg")));
        assertFalse(valid(new File(folder.getRoot(), "missing.zip")));
    }
}
