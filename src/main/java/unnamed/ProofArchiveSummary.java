/*
 * Summarizes a proof ZIP archive in two passes. The first pass scans entry names for a manifest
 * and for the report and signed-manifest markers. The second reads the manifest as JSON, capped at
 * 2 MiB, and counts the proofs whose video, photo or document path names a real entry. Any
 * exception along the way gives an all-zero, all-false summary, dropping flags already found.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProofArchiveSummary {

    /**
     * Each proof adds to at most one of the three counts, and a path already counted is not
     * counted again.
     */
    public final int photoCount;
    public final int videoCount;
    public final int documentCount;
    /**
     * Set only for nested entries ending in /proof_report.pdf or /signed_manifest.json; a
     * top-level file with that bare name does not count.
     */
    public final boolean hasProofReport;
    public final boolean hasSignedManifest;

    public ProofArchiveSummary(int photoCount, int videoCount, int documentCount, boolean hasProofReport, boolean hasSignedManifest) {
        this.photoCount = photoCount;
        this.videoCount = videoCount;
        this.documentCount = documentCount;
        this.hasProofReport = hasProofReport;
        this.hasSignedManifest = hasSignedManifest;
    }

    /**
     * Never throws: opening, reading and JSON errors are caught, so a corrupt archive looks like
     * an empty one.
     */
    public static ProofArchiveSummary parse(File zipFile) {
        try {
            try (ZipFile zip = new ZipFile(zipFile)) {
                ZipEntry manifestEntry = null;
                boolean proofReport = false;
                boolean signedManifest = false;
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    if (entry.isDirectory()) {
                        continue;
                    }
                    String name = entry.getName();
                    // If several entries match, the last one in enumeration order is used as the
                    // manifest.
                    if (name.endsWith("/manifest.json") || name.equals("manifest.json")) {
                        manifestEntry = entry;
                    }
                    if (name.endsWith("/proof_report.pdf")) {
                        proofReport = true;
                    }
                    if (name.endsWith("/signed_manifest.json")) {
                        signedManifest = true;
                    }
                }
                // Without a manifest the marker flags are still reported, but every count is zero.
                if (manifestEntry == null) {
                    return new ProofArchiveSummary(0, 0, 0, proofReport, signedManifest);
                }

                byte[] data;
                try (InputStream input = zip.getInputStream(manifestEntry)) {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        // The manifest is limited to 2 MiB
                        if (output.size() + read > 2097152) {
                            // The check runs before each write, so a manifest of exactly 2,097,152
                            // bytes is read, while one more byte throws and the outer catch
                            // returns the empty summary.
                            throw new IllegalArgumentException("Manifest too large");
                        }
                        output.write(buffer, 0, read);
                    }
                    data = output.toByteArray();
                }
                // Decoded as UTF-8; text that is not a JSON object throws and yields the empty
                // summary.
                JSONObject manifest = new JSONObject(new String(data, StandardCharsets.UTF_8));
                // optJSONArray gives null for a missing or non-array key, which leaves all counts
                // at zero.
                JSONArray proofs = manifest.optJSONArray("proofs");
                int videos = 0;
                int photos = 0;
                int documents = 0;
                HashSet<String> unique = new HashSet<>();
                if (proofs != null) {
                    for (int index = 0; index < proofs.length(); index++) {
                        // A non-object element throws, discarding the counts already made.
                        JSONObject proof = proofs.getJSONObject(index);
                        String videoPath = proof.optString("videoRelativePath", "");
                        // imageRelativePath is used only when photoRelativePath is absent, and
                        // attachmentRelativePath likewise wins over documentRelativePath.
                        String photoPath = proof.optString(
                                "photoRelativePath",
                                proof.optString("imageRelativePath", "")
                        );
                        String documentPath = proof.optString(
                                "attachmentRelativePath",
                                proof.optString("documentRelativePath", "")
                        );
                        // Each proof counts once, for the first kind of file present in the archive
                        if (!videoPath.isEmpty()
                                && zip.getEntry(videoPath) != null
                                && unique.add(videoPath)) {
                            // A path that was already counted makes the proof fall through to its
                            // next kind. For example, two proofs sharing video a.mp4 with photos
                            // p1 and p2 give one video and one photo. Paths must match entry names
                            // exactly for getEntry to find them.
                            videos++;
                        } else if (!photoPath.isEmpty()
                                && zip.getEntry(photoPath) != null
                                && unique.add(photoPath)) {
                            photos++;
                        } else if (!documentPath.isEmpty()
                                && zip.getEntry(documentPath) != null
                                && unique.add(documentPath)) {
                            documents++;
                        }
                    }
                }
                // The constructor takes photos before videos, which is the reverse of the order
                // they are counted in.
                return new ProofArchiveSummary(photos, videos, documents, proofReport, signedManifest);
            }
        } catch (Exception error) {
            return new ProofArchiveSummary(0, 0, 0, false, false);
        }
    }
}
