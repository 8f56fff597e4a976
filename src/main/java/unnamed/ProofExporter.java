package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The proof package writer and the objects that travel with it; kind picks the role.
 * Kind 1 (Context) and 14/15 (Context with folders) write packages: evidence files are copied
 * into a staging folder with an inventory entry each (path, SHA-256, size, role, MIME type,
 * proof, group, capture order), rendered proof photos are made and cached, and the manifest,
 * metadata and a readable summary are built with the keys ProofPackageVerifier checks.
 * Kind 7 is a signing result (alias, signature, certificate and info files in extra, secondary,
 * tertiary). Kind 3 is a popup menu anchored on a button (primary the menu, tertiary the item
 * listener). verifyZipPackage answers with kind 9 (valid).
 */
public final class ProofExporter {
    public final int kind;
    public final Context context;
    public Object first;
    public Object second;
    public Object third;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object extra;
    public boolean valid;
    public final AtomicBoolean launchPending = new AtomicBoolean(false);
    /** The place (from 1) in the package of the proof being written. */
    private int place;

    public ProofExporter(Context context) {
        this.kind = 1;
        this.context = context;
        this.extra = new File(context.getFilesDir(), "proof_camera/packages");
        this.secondary = new File(context.getFilesDir(), "proof_camera/cache");
    }

    /** A photo-package writer: proofs, metadata and cache folders. */
    public ProofExporter(Context context, File proofsDir, File metadataDir, File cacheDir, int kind) {
        this.kind = kind;
        this.context = context;
        this.primary = proofsDir;
        this.tertiary = metadataDir;
        this.secondary = cacheDir;
        this.extra = proofsDir;
    }

    /** An evidence-bundle writer: packages go to packagesDir, staging happens in cacheDir. */
    public ProofExporter(Context context, File packagesDir, File cacheDir) {
        this.kind = 15;
        this.context = context;
        this.extra = packagesDir;
        this.secondary = cacheDir;
    }

    /** A signing result: the key alias and the signature, certificate and info files. */
    public ProofExporter(String alias, File signature, File certificate, File info, int kind) {
        this.kind = kind;
        this.context = null;
        this.primary = alias;
        this.extra = signature;
        this.secondary = certificate;
        this.tertiary = info;
    }

    /** A popup menu for the button; callers add items to primary and set tertiary as listener. */
    public ProofExporter(Context context, View anchor) {
        this.kind = 3;
        this.context = context;
        this.primary = new MenuModel(context);
        this.second = anchor;
    }

    /**
     * Shows the popup under its button. A chosen item goes to the listener in tertiary: a
     * MenuItem.OnMenuItemClickListener or MenuClickHandler gets the item, a Runnable just runs.
     */
    public void showMenuPopup() {
        MenuBuilder menu = (MenuBuilder) primary;
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder m, MenuItem item) {
                Object listener = tertiary;
                if (listener instanceof MenuItem.OnMenuItemClickListener) {
                    return ((MenuItem.OnMenuItemClickListener) listener).onMenuItemClick(item);
                }
                if (listener instanceof MenuClickHandler) {
                    ((MenuClickHandler) listener).onMenuItemClick(item);
                    return true;
                }
                if (listener instanceof Runnable) {
                    ((Runnable) listener).run();
                    return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder m) {
            }
        });
        new MenuPopupHelper(context, menu, (View) second).show();
    }

    // Item checks.

    /** Some item is a video. */
    public static boolean anyItemMatchesFlag(List<MediaItem> items) {
        for (MediaItem item : items) {
            if (item.isVideo()) {
                return true;
            }
        }
        return false;
    }

    /** Some item is a PDF or another imported document. */
    public static boolean hasEntryNeedingExport(List<MediaItem> items) {
        for (MediaItem item : items) {
            if (item.isPdf() || item.isAttachment()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasVideo(List items) {
        if (items == null) {
            return false;
        }
        for (Object o : items) {
            if (o instanceof MediaItem && ((MediaItem) o).isVideo()) {
                return true;
            }
        }
        return false;
    }

    // Files.

    public static void writeUtf8File(File file, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The path of file below root with "/" separators; fails for a file outside root. */
    public static String relativePathOf(File root, File file) throws IOException {
        String rootPath = root.getCanonicalPath() + File.separator;
        String path = file.getCanonicalPath();
        if (!path.startsWith(rootPath)) {
            throw new IOException("File is outside the package: " + file);
        }
        return path.substring(rootPath.length()).replace(File.separatorChar, '/');
    }

    /** Copies into a temporary file next to the target, then renames, so the target is never partial. */
    public static void copyFileAtomic(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Could not create " + parent);
        }
        File tmp = new File(parent, target.getName() + ".tmp");
        copy(source, tmp);
        if (target.exists() && !target.delete() || !tmp.renameTo(target)) {
            tmp.delete();
            throw new IOException("Could not move " + tmp + " to " + target);
        }
    }

    private static void copy(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    public boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /** UTC time as ISO 8601 with milliseconds, e.g. 2024-05-01T10:15:30.250Z. */
    public static String formatIsoTimestamp(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** Adds one inventory entry (path, hash, size, role, MIME type) for a file in the package. */
    public static JSONObject addFileInventoryEntry(JSONArray inventory, File root, File file, String role) throws IOException, JSONException {
        JSONObject entry = new JSONObject()
                .put("relative_path", relativePathOf(root, file))
                .put("sha256", FileHashes.sha256(file))
                .put("size_bytes", file.length())
                .put("role", role)
                .put("media_type", mimeTypeOf(file));
        inventory.put(entry);
        return entry;
    }

    private JSONObject addProofFile(JSONArray inventory, List<File> files, File root, File file, String role,
                                    MediaItem item, String groupId) throws IOException, JSONException {
        JSONObject entry = addFileInventoryEntry(inventory, root, file, role)
                .put("proof_id", item.proofId)
                .put("group_id", groupId)
                .put("capture_order_index", place);
        files.add(file);
        return entry;
    }

    private static String mimeTypeOf(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".json")) {
            return "application/json";
        }
        if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime == null ? "application/octet-stream" : mime;
    }

    /** The situation all the proofs share, else the selection's subject. */
    private static String groupIdOf(List<MediaItem> items) {
        String groupId = items.isEmpty() ? null : items.get(0).groupId;
        for (MediaItem item : items) {
            groupId = groupId != null && groupId.equals(item.groupId) ? groupId : null;
        }
        return groupId != null ? groupId : ProofPackageStore.computeSubjectId((List) items);
    }

    /**
     * Answers the package's group id and sets place to the proof's place in the package, both as
     * session.json (written before the proofs) lists them: proofs of several situations or imports
     * then share one group and number on in order, as the verifier asks.
     */
    private String placeIn(File staging, MediaItem item) throws IOException, JSONException {
        JSONObject session = ProofPackageVerifier.readJsonFile(new File(staging, "session.json"));
        JSONArray order = session.getJSONArray("ordered_proof_ids");
        place = 1;
        while (place < order.length() && !item.proofId.equals(order.getString(place - 1))) {
            place++;
        }
        return session.getString("group_id");
    }

    // Manifest and metadata.

    /** The session description written as session.json: the group and its ordered proofs. */
    public static JSONObject buildExportManifest(List<MediaItem> items, String baseName, Date exportTime, String schema,
                                                 int packageVersion, String groupName) throws JSONException {
        JSONArray order = new JSONArray();
        for (MediaItem item : items) {
            order.put(item.proofId);
        }
        return new JSONObject()
                .put("session_id", baseName)
                .put("session_mode", "proof_camera")
                .put("package_schema", schema)
                .put("package_version", packageVersion)
                .put("exported_at", formatIsoTimestamp(exportTime))
                .put("group_id", groupIdOf(items))
                .put("group_name", groupName == null ? JSONObject.NULL : groupName)
                .put("ordered_proof_ids", order);
    }

    /** The package manifest body; the caller adds proofs, report and files. */
    public JSONObject buildExportMetadata(String baseName, Date exportTime, File sessionJson, String schema,
                                          int packageVersion, int manifestVersion, String groupName, List<MediaItem> items)
            throws IOException, JSONException {
        String groupId = groupIdOf(items);
        JSONArray order = new JSONArray();
        for (MediaItem item : items) {
            order.put(item.proofId);
        }
        JSONObject group = new JSONObject()
                .put("groupId", groupId)
                .put("groupName", groupName == null ? JSONObject.NULL : groupName)
                .put("itemCount", items.size())
                .put("orderedProofIds", order);
        return new JSONObject()
                .put("package_schema", schema)
                .put("package_version", packageVersion)
                .put("manifest_version", manifestVersion)
                .put("session_mode", "proof_camera")
                .put("session_id", baseName)
                .put("exported_at", formatIsoTimestamp(exportTime))
                .put("session_sha256", FileHashes.sha256(sessionJson))
                .put("group_id", groupId)
                .put("group", group)
                .put("ordered_proof_ids", order);
    }

    private JSONObject metadataBase(MediaItem item, String groupId, String mediaKind, String schema, int packageVersion,
                                    int manifestVersion) throws JSONException {
        return new JSONObject()
                .put("proofId", item.proofId)
                .put("groupId", groupId)
                .put("captureOrderIndex", place)
                .put("mediaKind", mediaKind)
                .put("packageSchema", schema)
                .put("packageVersion", packageVersion)
                .put("manifestSchemaVersion", manifestVersion);
    }

    private JSONObject evidenceBase(MediaItem item, String groupId, String mediaKind, String mediaType, String evidenceRole)
            throws JSONException {
        Date captured = item.capturedAt != null ? item.capturedAt : item.createdAt;
        return new JSONObject()
                .put("proofId", item.proofId)
                .put("proof_id", item.proofId)
                .put("groupId", groupId)
                .put("captureOrderIndex", place)
                .put("captureTimestamp", captured == null ? "" : formatIsoTimestamp(captured))
                .put("mediaKind", mediaKind)
                .put("mediaType", mediaType)
                .put("evidenceRole", evidenceRole);
    }

    private File proofDir(File staging, MediaItem item) throws IOException {
        File dir = new File(new File(staging, "proofs"), FileNameSanitizer.sanitize(item.proofId));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Could not create " + dir);
        }
        return dir;
    }

    private static String fileRef(File root, File file) throws IOException {
        return relativePathOf(root, file);
    }

    /** A photo proof: the original, the rendered proof photo and their metadata. */
    public JSONObject buildPhotoEvidence(MediaItem item, File staging, List<File> files, JSONArray inventory, String schema,
                                         int packageVersion, int manifestVersion) throws IOException, JSONException {
        String groupId = placeIn(staging, item);
        File dir = proofDir(staging, item);
        File original = new File(dir, "original.jpg");
        copy(item.originalFile != null && item.originalFile.isFile() ? item.originalFile : item.file, original);
        File photo = new File(dir, "photo.jpg");
        copy(exportFile(item, false), photo);
        String originalSha = FileHashes.sha256(original);
        String photoSha = FileHashes.sha256(photo);
        BitmapFactory.Options originalSize = bounds(original);
        BitmapFactory.Options photoSize = bounds(photo);
        JSONObject primaryEvidence = new JSONObject().put("mediaRole", "primary_evidence").put("originalEvidence", true)
                .put("relativePath", fileRef(staging, original)).put("sha256", originalSha).put("fileSizeBytes", original.length());
        JSONObject rendered = new JSONObject().put("mediaRole", "rendered_photo").put("originalEvidence", false)
                .put("sourceProofId", item.proofId).put("relativePath", fileRef(staging, photo)).put("sha256", photoSha)
                .put("derivedFrom", new JSONObject().put("mediaRole", "primary_evidence").put("sourceProofId", item.proofId)
                        .put("sha256", originalSha));
        File metadata = new File(dir, "metadata.json");
        writeUtf8File(metadata, metadataBase(item, groupId, "photo", schema, packageVersion, manifestVersion)
                .put("primaryEvidence", primaryEvidence).put("renderedPhoto", rendered).toString(2));
        addProofFile(inventory, files, staging, original, "primary_evidence", item, groupId);
        addProofFile(inventory, files, staging, photo, "rendered_photo", item, groupId);
        addProofFile(inventory, files, staging, metadata, "evidence_metadata", item, groupId);
        return evidenceBase(item, groupId, "photo", "image/jpeg", "primary_evidence")
                .put("presentationRole", "rendered_photo")
                .put("originalRelativePath", fileRef(staging, original)).put("originalSha256", originalSha)
                .put("originalFileSizeBytes", original.length())
                .put("photoRelativePath", fileRef(staging, photo)).put("photoSha256", photoSha)
                .put("photoFileSizeBytes", photo.length())
                .put("metadataRelativePath", fileRef(staging, metadata)).put("metadataSha256", FileHashes.sha256(metadata))
                .put("width", originalSize.outWidth).put("height", originalSize.outHeight)
                .put("presentationWidth", photoSize.outWidth).put("presentationHeight", photoSize.outHeight)
                .put("renderedPhoto", rendered);
    }

    private static BitmapFactory.Options bounds(File image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        return options;
    }

    /**
     * A video proof: the original MP4 and its metadata, plus a cover frame. withPresentation
     * marks a package that mixes videos with other proofs; a copy of the MP4 then serves as its
     * presentation (its own file, as the verifier inventories it under its own role).
     */
    public JSONObject buildVideoEvidence(MediaItem item, File staging, List<File> files, JSONArray inventory, String schema,
                                         int packageVersion, int manifestVersion, boolean withPresentation)
            throws IOException, JSONException {
        String groupId = placeIn(staging, item);
        File dir = proofDir(staging, item);
        File video = new File(dir, "video.mp4");
        File source = item.originalFile != null && item.originalFile.isFile() ? item.originalFile : item.file;
        copy(source, video);
        String videoSha = FileHashes.sha256(video);
        JSONObject fromVideo = new JSONObject().put("mediaRole", "primary_evidence").put("sourceProofId", item.proofId)
                .put("sha256", videoSha);
        long duration = 0;
        int width = 0;
        int height = 0;
        int rotation = 0;
        File cover = new File(dir, "cover.jpg");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source.getAbsolutePath());
            duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                try (OutputStream out = new FileOutputStream(cover)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                frame.recycle();
            }
        } catch (RuntimeException e) {
            // An unreadable video keeps zero dimensions and gets no cover frame.
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
                // Nothing is left open after a failed release.
            }
        }
        JSONObject primaryEvidence = new JSONObject().put("mediaRole", "primary_evidence").put("originalEvidence", true)
                .put("relativePath", fileRef(staging, video)).put("sha256", videoSha).put("fileSizeBytes", video.length());
        File metadata = new File(dir, "metadata.json");
        JSONObject meta = metadataBase(item, groupId, "video", schema, packageVersion, manifestVersion)
                .put("mediaType", "video/mp4").put("primaryEvidence", primaryEvidence).put("durationMillis", duration)
                .put("width", width).put("height", height).put("rotationDegrees", rotation);
        addProofFile(inventory, files, staging, video, "primary_evidence", item, groupId);
        JSONObject evidence = evidenceBase(item, groupId, "video", "video/mp4", "primary_evidence")
                .put("videoRelativePath", fileRef(staging, video)).put("mp4Sha256", videoSha)
                .put("fileSizeBytes", video.length()).put("durationMillis", duration)
                .put("width", width).put("height", height).put("rotationDegrees", rotation);
        if (withPresentation) {
            File presentation = new File(dir, "presentation.mp4");
            copy(video, presentation);
            JSONObject derived = new JSONObject().put("mediaRole", "derived_presentation").put("originalEvidence", false)
                    .put("sourceProofId", item.proofId).put("relativePath", fileRef(staging, presentation))
                    .put("sha256", FileHashes.sha256(presentation)).put("derivedFrom", fromVideo);
            meta.put("derivedPresentation", derived);
            addProofFile(inventory, files, staging, presentation, "derived_presentation", item, groupId);
            evidence.put("presentationRole", "derived_presentation").put("derivedPresentation", derived)
                    .put("presentationRelativePath", derived.get("relativePath")).put("presentationSha256", derived.get("sha256"))
                    .put("presentationFileSizeBytes", presentation.length())
                    .put("presentationWidth", width).put("presentationHeight", height)
                    .put("presentationRotationDegrees", rotation);
        }
        if (cover.isFile()) {
            String coverSha = FileHashes.sha256(cover);
            JSONObject derivedCover = new JSONObject().put("mediaRole", "derived_cover").put("originalEvidence", false)
                    .put("sourceProofId", item.proofId).put("relativePath", fileRef(staging, cover)).put("sha256", coverSha)
                    .put("derivedFrom", fromVideo);
            meta.put("proofCover", derivedCover).put("proofCoverSha256", coverSha);
            addProofFile(inventory, files, staging, cover, "derived_cover", item, groupId);
            evidence.put("coverRole", "derived_cover").put("derivedCover", derivedCover).put("proofCoverRelativePath", fileRef(staging, cover))
                    .put("proofCoverSha256", coverSha).put("coverFrameExtractionPositionMillis", 0);
        }
        writeUtf8File(metadata, meta.toString(2));
        addProofFile(inventory, files, staging, metadata, "evidence_metadata", item, groupId);
        return evidence.put("metadataRelativePath", fileRef(staging, metadata)).put("metadataSha256", FileHashes.sha256(metadata));
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An imported document (PDF or other file) as it was imported, with its metadata. */
    public JSONObject buildAttachmentEvidence(MediaItem item, File staging, List<File> files, JSONArray inventory, String schema,
                                              int packageVersion, int manifestVersion) throws IOException, JSONException {
        String groupId = placeIn(staging, item);
        File dir = proofDir(staging, item);
        File source = item.originalFile != null && item.originalFile.isFile() ? item.originalFile : item.file;
        File document = new File(dir, FileNameSanitizer.sanitize(source.getName()));
        copy(source, document);
        String mime = mimeTypeOf(document);
        String sha = FileHashes.sha256(document);
        JSONObject primaryEvidence = new JSONObject().put("mediaRole", "imported_attachment").put("originalEvidence", false)
                .put("relativePath", fileRef(staging, document)).put("sha256", sha).put("fileSizeBytes", document.length());
        File metadata = new File(dir, "metadata.json");
        writeUtf8File(metadata, metadataBase(item, groupId, "attachment", schema, packageVersion, manifestVersion)
                .put("mediaType", "attachment").put("mimeType", mime).put("primaryEvidence", primaryEvidence).toString(2));
        JSONObject entry = addProofFile(inventory, files, staging, document, "imported_attachment", item, groupId);
        entry.put("media_type", mime);
        addProofFile(inventory, files, staging, metadata, "evidence_metadata", item, groupId);
        Date imported = item.importedAt != null ? item.importedAt : item.createdAt;
        return evidenceBase(item, groupId, "attachment", mime, "imported_attachment")
                .put("importTimestamp", imported == null ? "" : formatIsoTimestamp(imported))
                .put("attachmentRelativePath", fileRef(staging, document)).put("attachmentSha256", sha)
                .put("attachmentFileSizeBytes", document.length())
                .put("metadataRelativePath", fileRef(staging, metadata)).put("metadataSha256", FileHashes.sha256(metadata));
    }

    /**
     * A plain-text summary of the package, one block per proof, written into the export folder:
     * the zip files the report under exports/&lt;id&gt;/, so the manifest's path is where it lies.
     */
    public File buildExportSummary(File reportDir, File exportDir, String baseName, Date exportTime, String zipName,
                                   JSONArray evidence, List<MediaItem> items, boolean grouped) throws IOException {
        StringBuilder text = new StringBuilder();
        text.append("Proof package ").append(baseName).append('\n')
                .append("Exported: ").append(formatIsoTimestamp(exportTime)).append('\n')
                .append("Archive: ").append(zipName).append('\n')
                .append("Proofs: ").append(evidence.length()).append(grouped ? " (one group)" : "").append("\n\n");
        for (int i = 0; i < evidence.length(); i++) {
            JSONObject proof = evidence.optJSONObject(i);
            if (proof == null) {
                continue;
            }
            text.append(i + 1).append(". ").append(proof.optString("mediaKind")).append(' ').append(proof.optString("proofId")).append('\n')
                    .append("   Captured: ").append(proof.optString("captureTimestamp")).append('\n');
            String sha = proof.optString("originalSha256", proof.optString("mp4Sha256", proof.optString("attachmentSha256", "")));
            if (!sha.isEmpty()) {
                text.append("   SHA-256: ").append(sha).append('\n');
            }
        }
        File report = new File(exportDir, "report.txt");
        writeUtf8File(report, text.toString());
        return report;
    }

    // Rendered proof photos.

    /**
     * The proof photo with its stamp: a band at the bottom with the capture time, proof id and
     * hash. It is cached in the cache folder and remade when the original is newer.
     */
    public File exportFile(MediaItem item, boolean original) throws IOException {
        File source = item.originalFile != null && item.originalFile.isFile() ? item.originalFile : item.file;
        if (original) {
            return source;
        }
        File cacheDir = (File) secondary;
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new IOException("Could not create " + cacheDir);
        }
        File rendered = new File(cacheDir, FileNameSanitizer.sanitize(item.proofId) + "_proof.jpg");
        if (rendered.isFile() && rendered.lastModified() >= source.lastModified()) {
            return rendered;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("Not a readable image: " + source);
        }
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmap.recycle();
        drawStamp(out, item);
        File tmp = new File(cacheDir, rendered.getName() + ".tmp");
        try (OutputStream stream = new FileOutputStream(tmp)) {
            out.compress(Bitmap.CompressFormat.JPEG, 92, stream);
        } finally {
            out.recycle();
        }
        if (!tmp.renameTo(rendered)) {
            tmp.delete();
            throw new IOException("Could not write " + rendered);
        }
        return rendered;
    }

    /**
     * The file to send for a shared proof. The original is sent as it is; otherwise a JPEG copy is
     * made in the cache folder, which leaves the original's embedded metadata behind. The item
     * keeps the file and the setting so the next share of it can reuse the file.
     */
    public File renderExportImage(ShareItem item, boolean original) throws IOException {
        File source = item.mediaFile;
        if (source == null || !source.isFile()) {
            throw new IOException("No media file for " + item.id);
        }
        File result = source;
        if (!original) {
            File cacheDir = secondary instanceof File ? (File) secondary : context.getCacheDir();
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
                throw new IOException("Could not create " + cacheDir);
            }
            result = new File(cacheDir, FileNameSanitizer.sanitize(item.id) + "_share.jpg");
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
            if (bitmap == null) {
                throw new IOException("Not a readable image: " + source);
            }
            try (OutputStream stream = new FileOutputStream(result)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 92, stream);
            } finally {
                bitmap.recycle();
            }
        }
        item.path = result;
        item.cachedOriginal = original;
        return result;
    }

    /**
     * Burns the proof layer into the photo: the lines ProofWatermarkBuilder gives for the user's
     * proof layer settings, drawn as the info panel along the bottom.
     */
    private void drawStamp(Bitmap bitmap, MediaItem item) {
        ProofLayerSettings settings = new MediaCollectionStore(context.getSharedPreferences("proof_camera", 0))
                .loadProofLayerSettings();
        LocationInfo location = new LocationInfo(null, null, null, item.location);
        ConstraintList lines = new ProofWatermarkBuilder(context).buildWatermarkLines(item.proofId, item.capturedAt,
                location, item.sha256, null, settings, item.groupId, item.captureOrder, false, false);
        AppHelper2.drawInfoPanel(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight(), lines, false);
    }

    // Checks.

    /**
     * Reads the whole package and answers with valid set when it is a readable zip holding a
     * manifest.json with at least one file entry and no entry escaping the package.
     */
    public ProofExporter verifyZipPackage(File zip) {
        ProofExporter result = new ProofExporter("verification", zip, null, null, 9);
        boolean manifest = false;
        int entries = 0;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[64 * 1024];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                String name = entry.getName();
                if (name.startsWith("/") || name.contains("..")) {
                    return result;
                }
                if (name.equals("manifest.json") || name.endsWith("/manifest.json")) {
                    manifest = true;
                }
                while (in.read(buffer) > 0) {
                    // Reading every entry checks its compressed data and CRC.
                }
                entries++;
            }
        } catch (IOException e) {
            return result;
        }
        result.valid = manifest && entries > 1;
        return result;
    }
}
