package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Gets the PDF report out of a proof package. */
public abstract class ReportFiles {
    /**
     * Copies the package's report (its proof_report.pdf, as ProofArchiveSummary finds it) into a
     * new file in directory and returns the copy. A package without one is FileNotFoundException,
     * a report over 32 MiB an error.
     */
    public static File extract(File packageFile, File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Could not create " + directory);
        }
        try (ZipFile zip = new ZipFile(packageFile)) {
            ZipEntry chosen = null;
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName().toLowerCase(java.util.Locale.ROOT);
                if (!entry.isDirectory() && name.endsWith("/proof_report.pdf") && !name.contains("..")) {
                    chosen = entry;
                }
            }
            if (chosen == null) {
                throw new java.io.FileNotFoundException("No report in " + packageFile.getName());
            }
            // A file of its own: a closing viewer deletes its copy while the next one may be reading.
            File target = File.createTempFile("report-", ".pdf", directory);
            try (InputStream input = zip.getInputStream(chosen); OutputStream output = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int read;
                while ((read = input.read(buffer)) != -1) {
                    total += read;
                    if (total > 32L * 1024 * 1024) {
                        throw new IOException("Report too large");
                    }
                    output.write(buffer, 0, read);
                }
            } catch (IOException | RuntimeException e) {
                target.delete();
                throw e;
            }
            return target;
        }
    }
}
