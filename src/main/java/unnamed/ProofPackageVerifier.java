/*
 * Verifies an unpacked evidence package directory against its parsed manifest and verification
 * record, returning null when it accepts the package and a message naming the first problem when
 * it rejects it. verifyMixedMediaPackage runs the checks in a fixed order: the schema and version
 * gate, the signed-envelope names, counts and ordering, hashing of every inventoried file on disk,
 * per-proof checks by media kind, and finally a scan that rejects any file not accounted for. The
 * inventory map built in the hashing pass is what checkInventoryItem later reads, so that pass
 * must come before the proof loop. The other static helpers are stateless and keep every resolved
 * path inside the package root.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and keeps no fields, so calls share no state and need no instance.
 */
public abstract class ProofPackageVerifier {
    /**
     * Walks the tree depth first and appends every regular file to the caller's list without
     * clearing it; directories are descended into but never added, and a directory whose listing
     * returns null adds nothing and raises no error.
     */
    public static void collectFiles(File root, ArrayList<File> output) {
        File[] children = root.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, output);
            } else if (child.isFile()) {
                output.add(child);
            }
        }
    }

    /**
     * Checks the camelCase binding fields of a metadata JSON against the proof being verified.
     * Missing keys fall back to "" or 0, so they can only match when the caller passes those same
     * values; a proof whose capture order reached here is always at least 1, so a missing
     * captureOrderIndex fails.
     */
    public static boolean matchesProofBinding(
            JSONObject item,
            String proofId,
            String groupId,
            int captureOrder,
            String mediaKind
    ) {
        // Exactly three schema/version triples are accepted: the mixed-media group schema with
        // 1/6, and the evidence-bundle schema with 1/7 or 2/8. For example, an evidence bundle
        // with packageVersion 2 and manifestSchemaVersion 7 fails all three.
        return proofId.equals(item.optString("proofId", ""))
                && groupId.equals(item.optString("groupId", ""))
                && captureOrder == item.optInt("captureOrderIndex", 0)
                && mediaKind.equals(item.optString("mediaKind", ""))
                && (("proofcamera.mixed-media-group".equals(item.optString("packageSchema", ""))
                && item.optInt("packageVersion", 0) == 1
                && item.optInt("manifestSchemaVersion", 0) == 6)
                || ("proofcamera.evidence-bundle".equals(item.optString("packageSchema", ""))
                && item.optInt("packageVersion", 0) == 1
                && item.optInt("manifestSchemaVersion", 0) == 7)
                || ("proofcamera.evidence-bundle".equals(item.optString("packageSchema", ""))
                && item.optInt("packageVersion", 0) == 2
                && item.optInt("manifestSchemaVersion", 0) == 8));
    }

    /** A negative width accepts any decodable image. */
    public static boolean matchesImageSize(File file, int width, int height) {
        // A bounds-only decode reads just the header and fills outWidth and outHeight without
        // allocating pixels. When decoding fails both stay non-positive, so the result is false
        // whatever size was expected. When width is negative, height is ignored; the video cover
        // check passes (-1, -1) only to prove that the file decodes.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outWidth > 0 && options.outHeight > 0
                && (width < 0 || (options.outWidth == width && options.outHeight == height));
    }

    /**
     * Returns true only if the stored width and height equal the expected ones exactly and the
     * rotations agree modulo 360. A missing or unparsable key counts as 0, so a file without a
     * rotation tag matches an expected rotation of 0 or 360.
     */
    public static boolean matchesVideoMetadata(File file, int width, int height, int rotation) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // An unreadable or unsupported source throws a RuntimeException here, which the catch
            // below turns into false.
            retriever.setDataSource(file.getAbsolutePath());
            int actualWidth = 0;
            String rawWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            if (rawWidth != null) {
                try {
                    actualWidth = Integer.parseInt(rawWidth);
                } catch (NumberFormatException ignored) {
                    actualWidth = 0;
                }
            }
            int actualHeight = 0;
            String rawHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (rawHeight != null) {
                try {
                    actualHeight = Integer.parseInt(rawHeight);
                } catch (NumberFormatException ignored) {
                    actualHeight = 0;
                }
            }
            int actualRotation = 0;
            String rawRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (rawRotation != null) {
                try {
                    actualRotation = Integer.parseInt(rawRotation);
                } catch (NumberFormatException ignored) {
                    actualRotation = 0;
                }
            }
            // Both rotations are folded into 0..359 before they are compared, so negative values
            // work: expected -90 gives ((-90 % 360) + 360) % 360 = 270, which equals a stored 270.
            return actualWidth == width && actualHeight == height
                    && ((actualRotation % 360) + 360) % 360 == ((rotation % 360) + 360) % 360;
        } catch (RuntimeException ignored) {
            // Any runtime failure during extraction counts as a mismatch rather than reaching the
            // caller.
            return false;
        } finally {
            // Release runs on every path so the retriever is freed. A failure inside it is
            // swallowed so that it cannot replace the result already being returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static JSONObject readJsonFile(File file) throws IOException, JSONException {
        // Reads the whole file into memory and decodes it as UTF-8. Content that is not a JSON
        // object throws JSONException, which the verifier lets propagate.
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }


    /**
     * Canonical paths resolve "..", "." and symbolic links before the prefix test. Appending the
     * separator makes the test require a path strictly inside the root, so a sibling such as
     * /data/pkg2/x does not pass for root /data/pkg, and the root itself is rejected too.
     */
    public static String relativePath(File root, File file) throws IOException {
        String rootPath = root.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = rootPath + File.separator;
        if (!filePath.startsWith(prefix)) {
            throw new SecurityException("File is outside verification root");
        }
        // For root /data/pkg and file /data/pkg/media/a.jpg this skips the root plus its separator
        // and yields "media/a.jpg", using forward slashes to match the inventory's path form.
        return filePath.substring(rootPath.length() + 1).replace(File.separatorChar, '/');
    }
    public static File resolveProtectedFile(File root, String relativePath) throws IOException {
        // Passes the manifest-supplied path through ProofManifestV6.requireSafeRelativePath first,
        // then converts its forward slashes to the platform separator.
        String normalized = ProofManifestV6.requireSafeRelativePath(relativePath);
        File file = new File(root, normalized.replace('/', File.separatorChar));
        String rootPath = root.getCanonicalPath() + File.separator;
        // The canonical check runs after that, so a path that looks harmless but reaches outside
        // through a symbolic link is still refused. The returned File keeps its uncanonicalised
        // path under root, and the unchecked SecurityException propagates out of the verifier.
        if (!file.getCanonicalPath().startsWith(rootPath)) {
            throw new SecurityException("Mixed-media file is outside verification root");
        }
        return file;
    }

    /** A negative file size skips the size comparison. */
    public static String checkInventoryItem(
            HashMap<String, JSONObject> inventory,
            String relativePath,
            String sha256,
            String role,
            String mimeType,
            String proofId,
            String groupId,
            int captureOrder,
            long fileSize
    ) {
        // Ties the path, hash, role, MIME type, proof, group and order claimed by a proof to the
        // snake_case inventory entry at exactly that path. The inventory hashes were already
        // checked against the disk, so a match here proves what the referenced file contains. Null
        // means every field agrees, and any mismatch returns the same single message.
        JSONObject item = inventory.get(relativePath);
        // The digest must be exactly 64 hex characters (case ignored) before it is compared, so a
        // blank or truncated value fails at once. A size of -1, as passed for metadata files,
        // skips only the size comparison.
        if (relativePath.isEmpty() || !sha256.matches("(?i)[0-9a-f]{64}") || item == null
                || !sha256.equalsIgnoreCase(item.optString("sha256", ""))
                || !role.equals(item.optString("role", ""))
                || !mimeType.equals(item.optString("media_type", ""))
                || !proofId.equals(item.optString("proof_id", ""))
                || !groupId.equals(item.optString("group_id", ""))
                || captureOrder != item.optInt("capture_order_index", 0)
                || (fileSize >= 0L && fileSize != item.optLong("size_bytes", -1L))) {
            return "Proof Camera mixed-media item path, role, MIME type, size, or hash conflicts with the inventory.";
        }
        return null;
    }



    /**
     * Returns null both for an accepted package and for a manifest that is neither a bundle nor a
     * mixed-media package and whose manifest_version is below 7. Every other outcome is a message
     * describing the first failed check. I/O, hashing, JSON and SecurityException failures
     * propagate to the caller. manifestDir must lie strictly inside packageRoot, or the final path
     * scan throws.
     */
    public static String verifyMixedMediaPackage(
            File packageRoot,
            File manifestDir,
            JSONObject manifest,
            JSONObject verification
    ) throws IOException, NoSuchAlgorithmException, JSONException {
        String schema = manifest.optString("package_schema", "");
        boolean bundle = "proofcamera.evidence-bundle".equals(schema);
        // Any schema starting with the mixed prefix is routed into the strict gate below, where
        // only the exact group schema with versions 1/6 passes.
        if (!bundle && !schema.startsWith("proofcamera.mixed")) {
            // Not a mixed-media package: only newer manifest versions are rejected here.
            if (manifest.optInt("manifest_version", 0) >= 7) {
                return "Unsupported evidence bundle schema";
            }
            return null;
        }
        // Each bundle flag needs its package and manifest versions as a pair, so a bundle with
        // package 2 and manifest 7 sets neither flag and is rejected below.
        boolean bundleV1 = bundle
                && manifest.optInt("package_version", 0) == 1
                && manifest.optInt("manifest_version", 0) == 7;
        boolean bundleV2 = bundle
                && manifest.optInt("package_version", 0) == 2
                && manifest.optInt("manifest_version", 0) == 8;
        // Because && binds tighter than ||, the group schema's three conditions form one
        // alternative. The session_mode test applies to all three accepted forms.
        if (!(bundleV1 || bundleV2
                || "proofcamera.mixed-media-group".equals(schema)
                && manifest.optInt("package_version", 0) == 1
                && manifest.optInt("manifest_version", 0) == 6)
                || !"proof_camera".equals(manifest.optString("session_mode", ""))) {
            return "Proof Camera evidence package schema/version is unsupported.";
        }

        // The digest of manifest.json in manifestDir must equal the manifest_sha256 recorded in
        // the verification object, and the signature entry must name the three fixed envelope
        // files. Only these declared names are compared here. The same names appear again in the
        // allowed-file set at the end.
        String manifestSha = FileHashes.sha256Hex(new File(
                manifestDir,
                "manifest.json"
        ));
        JSONObject signature = verification.optJSONObject("signature");
        if (!manifestSha.equalsIgnoreCase(
                verification.optString("manifest_sha256", "")
        ) || signature == null
                || !"manifest.sig".equals(
                        signature.optString("signature_file", "")
                )
                || !"signer_certificate.cer".equals(
                        signature.optString("certificate_file", "")
                )
                || !"signature_info.json".equals(
                        signature.optString("signature_info_file", "")
                )) {
            return "Proof Camera mixed-media signed manifest envelope is inconsistent.";
        }

        JSONArray files = manifest.optJSONArray("files");
        JSONArray proofs = manifest.optJSONArray("proofs");
        JSONObject group = manifest.optJSONObject("group");
        // A package with no files, no proofs or no group object is rejected before any counts are
        // compared.
        if (files == null || files.length() == 0 || proofs == null || proofs.length() == 0
                || group == null) {
            return "Proof Camera mixed-media inventory, group, or proof items are missing.";
        }
        // Declared counts must equal the actual array lengths; for example, three proofs with a
        // group itemCount of 2 are rejected.
        if (manifest.optInt("file_count", -1) != files.length()
                || manifest.optInt("proof_count", -1) != proofs.length()
                || group.optInt("itemCount", -1) != proofs.length()) {
            return "Proof Camera mixed-media item or file counts are inconsistent.";
        }

        // groupId is trimmed but manifest group_id is not, so group_id must equal the trimmed
        // value exactly, with no surrounding spaces.
        String groupId = group.optString("groupId", "").trim();
        JSONArray groupOrder = group.optJSONArray("orderedProofIds");
        if (groupId.isEmpty() || groupOrder == null || groupOrder.length() != proofs.length()
                || !groupId.equals(manifest.optString("group_id", ""))) {
            return "Proof Camera mixed-media group identity or ordered Proof ID list is invalid.";
        }
        JSONArray manifestOrder = manifest.optJSONArray("ordered_proof_ids");
        // The group order and the manifest order must have the same length and agree element by
        // element. The proof loop then requires proof N to carry the N-th ID, which fixes the
        // order of proofs.
        if (manifestOrder == null || groupOrder.length() != manifestOrder.length()) {
            return "Proof Camera mixed-media ordered Proof ID lists conflict.";
        }
        for (int index = 0; index < groupOrder.length(); index++) {
            if (!groupOrder.optString(index, "").equals(manifestOrder.optString(index, ""))) {
                return "Proof Camera mixed-media ordered Proof ID lists conflict.";
            }
        }

        // The inventory is keyed by trimmed relative_path. The role bindings let each proof own at
        // most one file per role. inventoryPaths catches duplicate paths and later defines which
        // on-disk files are allowed.
        HashMap<String, JSONObject> inventory = new HashMap<>();
        Set<String> itemRoleBindings = new HashSet<>();
        Set<String> inventoryPaths = new HashSet<>();
        // Every inventory entry is hashed here, before any proof is looked at. An entry passes
        // only if it resolves inside the root, is a regular file, has exactly size_bytes bytes and
        // matches its digest.
        for (int index = 0; index < files.length(); index++) {
            JSONObject item = files.optJSONObject(index);
            if (item == null) {
                return "Proof Camera mixed-media inventory contains an invalid item.";
            }
            String relativePath = item.optString(
                    "relative_path",
                    ""
            ).trim();
            String sha256 = item.optString("sha256", "");
            if (relativePath.isEmpty() || !sha256.matches("(?i)[0-9a-f]{64}")
                    || !inventoryPaths.add(relativePath)) {
                return "Proof Camera mixed-media inventory path or hash is invalid or duplicated.";
            }
            File file = resolveProtectedFile(packageRoot, relativePath);
            if (!file.isFile() || file.length() != item.optLong("size_bytes", -1L)
                    || !sha256.equalsIgnoreCase(FileHashes.sha256Hex(file))) {
                return "Proof Camera mixed-media protected file is missing, resized, or modified: "
                        + relativePath;
            }
            // Entries with a blank proof_id skip role binding but were still hashed and
            // size-checked above.
            String proofId = item.optString("proof_id", "").trim();
            if (!proofId.isEmpty()) {
                String role = item.optString("role", "").trim();
                // The capture order must be positive, and the NUL separator keeps keys distinct,
                // so proof "ab" with role "c" and proof "a" with role "bc" do not collide.
                if (!groupId.equals(item.optString("group_id", ""))
                        || item.optInt("capture_order_index", 0) <= 0
                        || role.isEmpty()
                        || !itemRoleBindings.add(proofId + "\0" + role)) {
                    return "Proof Camera mixed-media item role binding is invalid or duplicated.";
                }
            }
            inventory.put(relativePath, item);
        }

        // The loop state records seen IDs and orders, which media kinds appeared, and the last
        // accepted capture order, which starts at 0 so the first proof needs an order of at least
        // 1.
        Set<String> proofIds = new HashSet<>();
        Set<Integer> captureOrders = new HashSet<>();
        boolean hasPhoto = false;
        boolean hasVideo = false;
        boolean hasDocument = false;
        int lastCaptureOrder = 0;
        for (int index = 0; index < proofs.length(); index++) {
            JSONObject proof = proofs.optJSONObject(index);
            if (proof == null) {
                return "Proof Camera mixed-media manifest contains an invalid proof item.";
            }
            String proofId = proof.optString("proofId", "").trim();
            int captureOrder = proof.optInt("captureOrderIndex", 0);
            // Each proof needs matching proofId and proof_id values, a unique ID, an order
            // strictly above the previous one (1, 2, 4 passes; 2, 2 or 3, 1 fails), the ID at the
            // same index of the ordered list, the group's ID, and a non-blank capture timestamp.
            if (proofId.isEmpty() || !proofId.equals(proof.optString("proof_id", ""))
                    || !proofIds.add(proofId) || !captureOrders.add(captureOrder)
                    || captureOrder <= lastCaptureOrder
                    || !proofId.equals(groupOrder.optString(index, ""))
                    || !groupId.equals(proof.optString("groupId", ""))
                    || proof.optString("captureTimestamp", "").trim().isEmpty()) {
                return "Proof Camera mixed-media Proof ID or capture order is invalid.";
            }

            String mediaKind = proof.optString("mediaKind", "");
            // error keeps the first failure for this proof, and each later step runs only while it
            // is still null.
            String error = null;
            if ("photo".equals(mediaKind)) {
                // A photo proof binds three files: the original JPEG, the rendered JPEG, and a
                // metadata JSON.
                hasPhoto = true;
                if (!"image/jpeg".equals(proof.optString("mediaType", ""))
                        || !"primary_evidence".equals(proof.optString("evidenceRole", ""))
                        || !"rendered_photo".equals(proof.optString("presentationRole", ""))) {
                    error = "Proof Camera mixed-media photo roles or MIME type are invalid.";
                } else {
                    String original = proof.optString("originalRelativePath", "");
                    String photo = proof.optString("photoRelativePath", "");
                    String metadata = proof.optString("metadataRelativePath", "");
                    String originalSha = proof.optString("originalSha256", "");
                    String photoSha = proof.optString("photoSha256", "");
                    String metadataSha = proof.optString("metadataSha256", "");
                    // The original and rendered files are size-checked against the proof's sizes.
                    // The metadata file passes -1 and is checked only by hash.
                    error = checkInventoryItem(inventory, original, originalSha,
                            "primary_evidence", "image/jpeg", proofId, groupId, captureOrder,
                            proof.optLong("originalFileSizeBytes", -1L));
                    if (error == null) error = checkInventoryItem(inventory, photo, photoSha,
                            "rendered_photo", "image/jpeg", proofId, groupId, captureOrder,
                            proof.optLong("photoFileSizeBytes", -1L));
                    if (error == null) error = checkInventoryItem(inventory, metadata, metadataSha,
                            "evidence_metadata", "application/json", proofId, groupId,
                            captureOrder, -1L);
                    if (error == null) {
                        File originalFile = resolveProtectedFile(packageRoot, original);
                        File photoFile = resolveProtectedFile(packageRoot, photo);
                        // The original's decoded size must equal width/height, and the rendered
                        // photo's must equal the presentation dimensions. Missing values default
                        // to 0, which can never match a decodable image.
                        if (!matchesImageSize(originalFile, proof.optInt("width", 0),
                                proof.optInt("height", 0))
                                || !matchesImageSize(photoFile,
                                proof.optInt("presentationWidth", 0),
                                proof.optInt("presentationHeight", 0))) {
                            error = "Proof Camera mixed-media photo dimensions are inconsistent.";
                        } else {
                            JSONObject manifestRendered = proof.optJSONObject("renderedPhoto");
                            JSONObject manifestDerivation = manifestRendered == null
                                    ? null
                                    : manifestRendered.optJSONObject("derivedFrom");
                            // The rendered photo must be declared as non-original;
                            // originalEvidence defaults to true, so a missing flag fails. Its
                            // derivedFrom entry must point to this proof and to the original's
                            // hash.
                            if (manifestRendered == null
                                    || !"rendered_photo".equals(manifestRendered.optString("mediaRole", ""))
                                    || manifestRendered.optBoolean("originalEvidence", true)
                                    || !proofId.equals(manifestRendered.optString("sourceProofId", ""))
                                    || !photo.equals(manifestRendered.optString("relativePath", ""))
                                    || !photoSha.equalsIgnoreCase(manifestRendered.optString("sha256", ""))
                                    || manifestDerivation == null
                                    || !"primary_evidence".equals(manifestDerivation.optString("mediaRole", ""))
                                    || !proofId.equals(manifestDerivation.optString("sourceProofId", ""))
                                    || !originalSha.equalsIgnoreCase(manifestDerivation.optString("sha256", ""))) {
                                error = "Proof Camera mixed-media photo derivation relationship is invalid.";
                            } else {
                                // The metadata file is parsed from disk only after its hash
                                // matched the inventory. Its binding, primary evidence and
                                // rendered photo entries must repeat the manifest's paths and
                                // hashes.
                                JSONObject metadataPayload = readJsonFile(resolveProtectedFile(packageRoot, metadata));
                                JSONObject metadataPrimary = metadataPayload.optJSONObject("primaryEvidence");
                                JSONObject metadataRendered = metadataPayload.optJSONObject("renderedPhoto");
                                JSONObject metadataDerivation = metadataRendered == null
                                        ? null
                                        : metadataRendered.optJSONObject("derivedFrom");
                                if (!matchesProofBinding(metadataPayload, proofId, groupId,
                                        captureOrder, "photo")
                                        || metadataPrimary == null || metadataRendered == null
                                        || metadataDerivation == null
                                        || !original.equals(metadataPrimary.optString("relativePath", ""))
                                        || !originalSha.equalsIgnoreCase(metadataPrimary.optString("sha256", ""))
                                        || !photo.equals(metadataRendered.optString("relativePath", ""))
                                        || !photoSha.equalsIgnoreCase(metadataRendered.optString("sha256", ""))
                                        || !proofId.equals(metadataDerivation.optString("sourceProofId", ""))
                                        || !originalSha.equalsIgnoreCase(metadataDerivation.optString("sha256", ""))) {
                                    error = "Proof Camera mixed-media photo manifest and metadata are inconsistent.";
                                }
                            }
                        }
                    }
                }
            } else if ("video".equals(mediaKind)) {
                // A video proof binds four files: the primary MP4, a presentation MP4, a JPEG
                // cover, and the metadata JSON.
                hasVideo = true;
                if (!"video/mp4".equals(proof.optString("mediaType", ""))
                        || !"primary_evidence".equals(proof.optString("evidenceRole", ""))
                        || !"derived_presentation".equals(proof.optString("presentationRole", ""))
                        || !"derived_cover".equals(proof.optString("coverRole", ""))) {
                    error = "Proof Camera mixed-media video roles or MIME type are invalid.";
                } else {
                    String video = proof.optString("videoRelativePath", "");
                    String presentation = proof.optString("presentationRelativePath", "");
                    String cover = proof.optString("proofCoverRelativePath", "");
                    String metadata = proof.optString("metadataRelativePath", "");
                    String videoSha = proof.optString("mp4Sha256", "");
                    String presentationSha = proof.optString("presentationSha256", "");
                    String coverSha = proof.optString("proofCoverSha256", "");
                    String metadataSha = proof.optString("metadataSha256", "");
                    // The primary and presentation videos are size-checked. The cover and metadata
                    // pass -1 and rely on their hashes.
                    error = checkInventoryItem(inventory, video, videoSha, "primary_evidence",
                            "video/mp4", proofId, groupId, captureOrder,
                            proof.optLong("fileSizeBytes", -1L));
                    if (error == null) error = checkInventoryItem(inventory, presentation,
                            presentationSha, "derived_presentation", "video/mp4", proofId, groupId,
                            captureOrder, proof.optLong("presentationFileSizeBytes", -1L));
                    if (error == null) error = checkInventoryItem(inventory, cover, coverSha,
                            "derived_cover", "image/jpeg", proofId, groupId, captureOrder, -1L);
                    if (error == null) error = checkInventoryItem(inventory, metadata, metadataSha,
                            "evidence_metadata", "application/json", proofId, groupId,
                            captureOrder, -1L);
                    if (error == null) {
                        // Both timing values must be present and non-negative, since the default
                        // -1 fails. They are only range-checked and are not compared with the
                        // video file.
                        boolean validTiming = proof.optLong("durationMillis", -1L) >= 0L
                                && proof.optLong("coverFrameExtractionPositionMillis", -1L) >= 0L;
                        // The cover only has to decode, while each video's stored size and
                        // rotation must match its own expected values from the proof.
                        if (!validTiming
                                || !matchesImageSize(resolveProtectedFile(packageRoot, cover), -1, -1)
                                || !matchesVideoMetadata(resolveProtectedFile(packageRoot, video),
                                proof.optInt("width", 0), proof.optInt("height", 0),
                                proof.optInt("rotationDegrees", 0))
                                || !matchesVideoMetadata(resolveProtectedFile(packageRoot, presentation),
                                proof.optInt("presentationWidth", 0),
                                proof.optInt("presentationHeight", 0),
                                proof.optInt("presentationRotationDegrees", 0))) {
                            error = "Proof Camera mixed-media video dimensions, duration, or orientation are invalid.";
                        } else {
                            JSONObject presentationRelation = proof.optJSONObject("derivedPresentation");
                            JSONObject presentationSource = presentationRelation == null
                                    ? null
                                    : presentationRelation.optJSONObject("derivedFrom");
                            JSONObject coverRelation = proof.optJSONObject("derivedCover");
                            JSONObject coverSource = coverRelation == null
                                    ? null
                                    : coverRelation.optJSONObject("derivedFrom");
                            // The presentation and the cover must each be non-original, belong to
                            // this proof, match their path and hash, and derive from the primary
                            // video's hash. The presentation is checked first so its message wins
                            // when both relations are wrong.
                            if (presentationRelation == null || presentationSource == null
                                    || !"derived_presentation".equals(presentationRelation.optString("mediaRole", ""))
                                    || presentationRelation.optBoolean("originalEvidence", true)
                                    || !proofId.equals(presentationRelation.optString("sourceProofId", ""))
                                    || !presentation.equals(presentationRelation.optString("relativePath", ""))
                                    || !presentationSha.equalsIgnoreCase(presentationRelation.optString("sha256", ""))
                                    || !"primary_evidence".equals(presentationSource.optString("mediaRole", ""))
                                    || !proofId.equals(presentationSource.optString("sourceProofId", ""))
                                    || !videoSha.equalsIgnoreCase(presentationSource.optString("sha256", ""))) {
                                error = "Proof Camera mixed-media video derivation relationship is invalid.";
                            } else if (coverRelation == null || coverSource == null
                                    || !"derived_cover".equals(coverRelation.optString("mediaRole", ""))
                                    || coverRelation.optBoolean("originalEvidence", true)
                                    || !proofId.equals(coverRelation.optString("sourceProofId", ""))
                                    || !cover.equals(coverRelation.optString("relativePath", ""))
                                    || !coverSha.equalsIgnoreCase(coverRelation.optString("sha256", ""))
                                    || !"primary_evidence".equals(coverSource.optString("mediaRole", ""))
                                    || !proofId.equals(coverSource.optString("sourceProofId", ""))
                                    || !videoSha.equalsIgnoreCase(coverSource.optString("sha256", ""))) {
                                error = "Proof Camera mixed-media cover derivation relationship is invalid.";
                            } else {
                                JSONObject metadataPayload = readJsonFile(resolveProtectedFile(packageRoot, metadata));
                                JSONObject metadataPrimary = metadataPayload.optJSONObject("primaryEvidence");
                                JSONObject metadataPresentation = metadataPayload.optJSONObject("derivedPresentation");
                                JSONObject metadataPresentationSource = metadataPresentation == null
                                        ? null
                                        : metadataPresentation.optJSONObject("derivedFrom");
                                JSONObject metadataCover = metadataPayload.optJSONObject("proofCover");
                                JSONObject metadataCoverSource = metadataCover == null
                                        ? null
                                        : metadataCover.optJSONObject("derivedFrom");
                                // Besides the shared binding, the metadata must say video/mp4,
                                // repeat every path and hash, tie both derived entries to the
                                // primary video's hash, and carry the cover hash a second time at
                                // top level.
                                if (!matchesProofBinding(metadataPayload, proofId, groupId,
                                        captureOrder, "video")
                                        || !"video/mp4".equals(metadataPayload.optString("mediaType", ""))
                                        || metadataPrimary == null || metadataPresentation == null
                                        || metadataPresentationSource == null || metadataCover == null
                                        || metadataCoverSource == null
                                        || !video.equals(metadataPrimary.optString("relativePath", ""))
                                        || !videoSha.equalsIgnoreCase(metadataPrimary.optString("sha256", ""))
                                        || !presentation.equals(metadataPresentation.optString("relativePath", ""))
                                        || !presentationSha.equalsIgnoreCase(metadataPresentation.optString("sha256", ""))
                                        || !videoSha.equalsIgnoreCase(metadataPresentationSource.optString("sha256", ""))
                                        || !"derived_cover".equals(metadataCover.optString("mediaRole", ""))
                                        || metadataCover.optBoolean("originalEvidence", true)
                                        || !proofId.equals(metadataCover.optString("sourceProofId", ""))
                                        || !cover.equals(metadataCover.optString("relativePath", ""))
                                        || !coverSha.equalsIgnoreCase(metadataCover.optString("sha256", ""))
                                        || !proofId.equals(metadataCoverSource.optString("sourceProofId", ""))
                                        || !videoSha.equalsIgnoreCase(metadataCoverSource.optString("sha256", ""))
                                        || !coverSha.equalsIgnoreCase(metadataPayload.optString("proofCoverSha256", ""))) {
                                    error = "Proof Camera mixed-media video manifest and metadata are inconsistent.";
                                }
                            }
                        }
                    }
                }
            } else if ("attachment".equals(mediaKind)
                    && bundle && manifest.optInt("package_version") == 2) {
                hasDocument = true;
                // The MIME type must be lowercase type/subtype drawn from a fixed character set:
                // "application/pdf" passes, while "Application/PDF" or "text" fails.
                if (!proof.optString("mediaType", "").matches(
                        "[a-z0-9!#$&^_.+-]+/[a-z0-9!#$&^_.+-]+"
                )
                        || !"imported_attachment".equals(
                                proof.optString("evidenceRole", "")
                        )
                        || proof.optString("importTimestamp", "").trim().isEmpty()) {
                    error = "Proof Camera document role, MIME type, or import time is invalid.";
                } else {
                    String document = proof.optString("attachmentRelativePath", "");
                    String metadata = proof.optString("metadataRelativePath", "");
                    String documentSha = proof.optString("attachmentSha256", "");
                    String metadataSha = proof.optString("metadataSha256", "");
                    // The proof's own MIME type becomes the expected inventory media_type, so the
                    // two must agree exactly.
                    error = checkInventoryItem(inventory, document, documentSha,
                            "imported_attachment", proof.optString("mediaType"),
                            proofId, groupId, captureOrder,
                            proof.optLong("attachmentFileSizeBytes", -1L));
                    if (error == null) {
                        error = checkInventoryItem(inventory, metadata, metadataSha,
                                "evidence_metadata", "application/json", proofId, groupId,
                                captureOrder, -1L);
                    }
                    if (error == null) {
                        File documentFile = resolveProtectedFile(packageRoot, document);
                        JSONObject metadataPayload = readJsonFile(resolveProtectedFile(packageRoot, metadata));
                        JSONObject metadataPrimary = metadataPayload.optJSONObject("primaryEvidence");
                        // The metadata must say "attachment" as its mediaType, repeat the proof's
                        // MIME type as mimeType, and pin versions 2/8. That is narrower than
                        // matchesProofBinding alone, which would also accept the other two
                        // triples. The declared size is compared with the file's real length.
                        if (!matchesProofBinding(metadataPayload, proofId, groupId, captureOrder,
                                "attachment")
                                || !"attachment".equals(
                                metadataPayload.optString("mediaType", "")
                        )
                                || !proof.optString("mediaType").equals(
                                metadataPayload.optString("mimeType")
                        )
                                || metadataPayload.optInt("packageVersion") != 2
                                || metadataPayload.optInt("manifestSchemaVersion") != 8
                                || metadataPrimary == null
                                || !"imported_attachment".equals(
                                        metadataPrimary.optString("mediaRole", "")
                                )
                                || metadataPrimary.optBoolean("originalEvidence", true)
                                || !document.equals(metadataPrimary.optString("relativePath", ""))
                                || !documentSha.equalsIgnoreCase(metadataPrimary.optString("sha256", ""))
                                || documentFile.length() != metadataPrimary.optLong("fileSizeBytes", -1L)) {
                            error = "Proof Camera document manifest and metadata are inconsistent.";
                        }
                    }
                }
            } else if ("document".equals(mediaKind)
                    && bundle && manifest.optInt("package_version") == 1) {
                hasDocument = true;
                if (!"application/pdf".equals(proof.optString("mediaType", ""))
                        || !"imported_document".equals(
                        proof.optString("evidenceRole", ""))
                        || proof.optString("importTimestamp", "").trim().isEmpty()) {
                    error = "Proof Camera document role, MIME type, or import time is invalid.";
                } else {
                    String document = proof.optString("documentRelativePath", "");
                    String metadata = proof.optString("metadataRelativePath", "");
                    String documentSha = proof.optString("documentSha256", "");
                    String metadataSha = proof.optString("metadataSha256", "");
                    error = checkInventoryItem(inventory, document, documentSha,
                            "imported_document", "application/pdf", proofId,
                            groupId, captureOrder, proof.optLong("documentFileSizeBytes", -1L));
                    if (error == null) {
                        error = checkInventoryItem(inventory, metadata, metadataSha,
                                "evidence_metadata", "application/json", proofId, groupId,
                                captureOrder, -1L);
                    }
                    if (error == null) {
                        File documentFile = resolveProtectedFile(packageRoot, document);
                        boolean pdfHeader = false;
                        // A single read must return all five bytes and spell "%PDF-", so a shorter
                        // file fails. The stream closes via try-with-resources even if the read
                        // throws.
                        try (FileInputStream header = new FileInputStream(documentFile)) {
                            byte[] headerBytes = new byte[5];
                            pdfHeader = header.read(headerBytes) == headerBytes.length
                                    && headerBytes[0] == '%' && headerBytes[1] == 'P'
                                    && headerBytes[2] == 'D' && headerBytes[3] == 'F'
                                    && headerBytes[4] == '-';
                        }
                        if (!pdfHeader) {
                            error = "Proof Camera document is not a PDF.";
                        } else {
                            JSONObject metadataPayload = readJsonFile(resolveProtectedFile(packageRoot, metadata));
                            JSONObject metadataPrimary = metadataPayload.optJSONObject("primaryEvidence");
                            // For documents, the metadata mediaType is the short form "pdf" rather
                            // than the MIME type, and the size is again compared with the file's
                            // real length.
                            if (!matchesProofBinding(metadataPayload, proofId, groupId, captureOrder,
                                    "document")
                                    || !"pdf".equals(metadataPayload.optString("mediaType", ""))
                                    || metadataPrimary == null
                                    || !"imported_document".equals(
                                    metadataPrimary.optString("mediaRole", ""))
                                    || metadataPrimary.optBoolean("originalEvidence", true)
                                    || !document.equals(metadataPrimary.optString("relativePath", ""))
                                    || !documentSha.equalsIgnoreCase(metadataPrimary.optString("sha256", ""))
                                    || documentFile.length() != metadataPrimary.optLong("fileSizeBytes", -1L)) {
                                error = "Proof Camera document manifest and metadata are inconsistent.";
                            }
                        }
                    }
                }
            } else {
                // This covers any other kind, including attachments in a 1/7 bundle, documents in
                // a 2/8 bundle, and anything besides photo or video in a mixed-media group.
                error = "Proof Camera mixed-media item has an unsupported media type.";
            }
            // The first failing proof ends verification. The last capture order advances only
            // after a proof passes every check.
            if (error != null) {
                return error;
            }
            lastCaptureOrder = captureOrder;
        }

        // A bundle needs at least one attachment or document, and a mixed-media group needs at
        // least one photo and one video. A bundle is not required to contain photos or videos.
        if (bundle) {
            if (!hasDocument) {
                return "Proof Camera evidence bundle must contain an imported attachment.";
            }
        } else if (!hasPhoto || !hasVideo) {
            return "Proof Camera mixed-media package must contain both photo and video evidence.";
        }
        // Every file in the package must be either inventoried or part of the signed envelope.
        Set<String> expected = new HashSet<>(inventoryPaths);
        // The envelope names are allowed but not required to exist. relativePath throws a
        // SecurityException if manifestDir is packageRoot itself or lies outside it.
        String mixedDir = relativePath(packageRoot, manifestDir);
        Collections.addAll(
                expected,
                mixedDir + "/manifest.json",
                mixedDir + "/manifest.sha256",
                mixedDir + "/manifest.sig",
                mixedDir + "/signer_certificate.cer",
                mixedDir + "/signature_info.json",
                mixedDir + "/signed_manifest.json",
                mixedDir + "/manifest.tsr"
        );
        ArrayList<File> packageFiles = new ArrayList<>();
        collectFiles(packageRoot, packageFiles);
        // Every regular file under the root is put in forward-slash form and must be an exact
        // inventory path or envelope name. For example, a stray "notes.txt" is rejected and named
        // in the message.
        for (File file : packageFiles) {
            String relative = relativePath(packageRoot, file);
            if (!expected.contains(relative)) {
                return "Proof Camera mixed-media package contains an unsigned/unexpected file: " + relative;
            }
        }
        // Reached only when every check passed and no unexpected file was found.
        return null;
    }
}
