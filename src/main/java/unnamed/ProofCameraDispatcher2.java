/*
 * Routes callbacks and utility work for proof export, camera capture, preview and export screens
 * through one class, and the constructor that built an instance decides what it does. Each
 * instance holds an int tag in type and an untyped target. Every method casts target to the kind
 * it needs, so a call on an instance whose target has another class fails with ClassCastException.
 * handleResult is the one method that branches on type: it either fills the export result screen
 * or hands a captured bitmap to an encoder. The two longest paths are exportProofPackage, which
 * stages, hashes, signs, timestamps and zips a proof package, and processFrame, which turns a
 * camera frame into JPEG bytes plus its geometry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import androidx.camera.camera2.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements many small callback interfaces so one object can be registered as any of them; which
 * callbacks can run without a cast failure depends on the runtime class of target.
 */
public final class ProofCameraDispatcher2 implements ShortEventListener, LifecycleCallback, ValueConsumer, WorkTask, AudioCallback, ErrorCallback, StateCallback, ResourceCallback, ValueObserver {
    /**
     * Tag set by the constructor and read only by handleResult, where 2 selects the export-result
     * branch and any other value selects the bitmap branch.
     */
    public final int type;
    /**
     * Left null by the single-int constructor, so any method that dereferences it on such an
     * instance throws.
     */
    public Object target;

    /**
     * Builds the exporter on the application context, so the exporter does not hold on to whatever
     * shorter-lived context was passed in.
     */
    public ProofCameraDispatcher2(Context context) {
        this.type = 1;
        this.target = new ProofExporter(context.getApplicationContext());
    }

    /**
     * Factory for a type-12 instance; a null argument is sent to InstanceChecks.fail, and the
     * method returns null if that call returns normally.
     */
    public static ProofCameraDispatcher2 ofNonNull(Object obj) {
        if (obj != null) {
            return new ProofCameraDispatcher2(12, obj);
        } else {
            InstanceChecks.fail("instance cannot be null");
            return null;
        }
    }

    /**
     * Type 23 holds a camera config whose step list starts with a single default step.
     */
    public ProofCameraDispatcher2() {
        this.type = 23;
        ArrayList<ProofStep> steps = new ArrayList<>();
        steps.add(new ProofStep());
        this.target = new ProofCameraConfig(steps);
    }

    public ProofCameraDispatcher2(int ty) {
        this.type = ty;
    }

    public ProofCameraDispatcher2(int ty, Object target) {
        this.type = ty;
        this.target = target;
    }

    public ProofCameraDispatcher2(Bitmap bitmap, byte[] bytes) {
        this.type = 20;
        this.target = bitmap;
    }

    /**
     * Each report-preview callback below posts a BillingResultTask to the activity's UI thread
     * with its own code: 0 for error, 1 for started, 2 for updated, 3 for export completed and 4
     * for finished. The UI work therefore runs on the main thread whichever thread calls in.
     */
    @Override
    public void onExportCompleted() {
        ReportPreviewActivity activity = (ReportPreviewActivity) target;
        activity.runOnUiThread(new BillingResultTask(this, 3));
    }

    @Override
    public void onStarted() {
        ReportPreviewActivity activity = (ReportPreviewActivity) target;
        activity.runOnUiThread(new BillingResultTask(this, 1));
    }

    @Override
    public void onFinished() {
        ReportPreviewActivity activity = (ReportPreviewActivity) target;
        activity.runOnUiThread(new BillingResultTask(this, 4));
    }

    @Override
    public void onUpdated() {
        ReportPreviewActivity activity = (ReportPreviewActivity) target;
        activity.runOnUiThread(new BillingResultTask(this, 2));
    }

    @Override
    public void onError(String message) {
        ReportPreviewActivity activity = (ReportPreviewActivity) target;
        activity.runOnUiThread(new BillingResultTask(this, 0));
    }

    /**
     * Reports the source's length, the same value getLength at the end of the class returns.
     */
    @Override
    public int getBufferSize() {
        int bufferSize = ((FrameSource) target).getLength();
        return bufferSize;
    }

    @Override
    public int available() {
        FrameSource source = (FrameSource) target;
        int available = source.available();
        return available;
    }

    /**
     * Type 9 nests a type-13 instance, whose target is the IncorrectJpegMetadataQuirk looked up
     * from the provider; toJpegResult reads the quirk through this nesting. Any other type stores
     * the CaptureSessionOnClosedNotCalledQuirk instead.
     */
    public ProofCameraDispatcher2(CameraConfigProvider provider, int ty) {
        this.type = ty;
        switch (ty) {
            case 9:
                this.target = new ProofCameraDispatcher2(provider, 13);
                break;
            case 13:
                this.target = (IncorrectJpegMetadataQuirk) provider.getQuirk(IncorrectJpegMetadataQuirk.class);
                break;
            default:
                this.target = (CaptureSessionOnClosedNotCalledQuirk) provider.getQuirk(CaptureSessionOnClosedNotCalledQuirk.class);
                break;
        }
    }

    /**
     * Logs the sink failure first, so it is recorded even when no handler is set. When a handler
     * exists, the error is reposted as an ErrorNotifier with code 6 on that handler's thread.
     */
    public void onAudioSinkError(Exception e) {
        AudioSinkHolder holder = (AudioSinkHolder) target;
        AudioEventDispatcher callback = holder.sinkState;
        AudioLog.error("MediaCodecAudioRenderer", "Audio sink error", e);
        Handler handler = callback.handler;
        if (handler != null) {
            handler.post(new ErrorNotifier(callback, e, 6));
        }
    }

    /**
     * Sets finished before looking at the queue. An empty queue completes the listener at once;
     * otherwise processNext handles the remaining items with the flag already set.
     */
    public void markFinished() {
        PendingQueueController controller = (PendingQueueController) target;
        controller.finished = true;
        if (controller.pendingItems.isEmpty()) {
            CompletionListener listener = controller.listener;
            listener.onComplete();
            return;
        }
        controller.processNext();
    }

    /**
     * Collects the index i of each entry whose short value equals either tag constant and ignores
     * other values. Example: the calls (4, ImageTagTable.TAG) and (5, any other short) leave just
     * 4 in the list.
     */
    @Override
    public void onShortEvent(int i, short s) {
        if (s != ImageTagTable.TAG && s != ThumbnailTagTable.TAG) {
            return;
        }
        ((ArrayList) target).add(Integer.valueOf(i));
    }

    /**
     * Shows the message by posting a SwitchRunnable with case 23 and the string to the activity's
     * UI thread.
     */
    @Override
    public void showMessage(String string) {
        ReportPreviewActivity activity = (ReportPreviewActivity) target;
        activity.runOnUiThread(new SwitchRunnable(this, 23, string));
    }

    /**
     * Builds a zip package for the items and returns it from the packages directory, or returns
     * null when staging cannot start or a bundle has nothing eligible. The first branch uses
     * ProofExportWriter and the second uses ProofExporter with a schema picked from the item mix.
     * Both write session.json, a manifest with file hashes, a hash file, a signature and a
     * timestamp token, then zip and copy. Exceptions propagate after any partial zip is deleted.
     */
    public File exportProofPackage(List<MediaItem> items) throws Exception {
        ProofShareHelper helper = (ProofShareHelper) target;
        Context context = helper.context;

        // Both static checks run on the unfiltered list here. The second branch repeats them on
        // the filtered list, so when every matching item is removed by filtering, that branch
        // returns null.
        if (!ProofExporter.anyItemMatchesFlag(items) && !ProofExporter.hasEntryNeedingExport(items)) {
            // Mode 0 is Context.MODE_PRIVATE. The layer settings loaded from these preferences
            // reach the writer through the DeferredAction.
            SharedPreferences prefs = context.getSharedPreferences("proof_camera", 0);
            ProofLayerSettings settings = new MediaCollectionStore(prefs).loadProofLayerSettings();

            File proofsDir = helper.ensureDirectory("proof_camera/proofs");
            File metadataDir = helper.ensureDirectory("proof_camera/metadata");
            File cacheDir = helper.ensureDirectory("proof_camera/cache");
            ProofExporter exporter = new ProofExporter(context, proofsDir, metadataDir, cacheDir, 14);
            Context appContext = helper.context;
            File packagesDir = helper.ensureDirectory("proof_camera/packages");
            File cacheDir2 = helper.ensureDirectory("proof_camera/cache");
            CacheFileResolver resolver = new CacheFileResolver(helper, exporter);
            DeferredAction action = new DeferredAction(helper, 16, settings);
            String brandName;
            if ("proofcamera".equalsIgnoreCase("proofcamera".toLowerCase())) {
                // getIdentifier returns 0 when no string resource has that name; in that case the
                // literal fallback title is used instead of failing on a lookup.
                int resId = context.getResources().getIdentifier("proof_camera_title", "string", context.getPackageName());
                brandName = resId == 0 ? "Proof Camera" : context.getString(resId);
            } else {
                int resId = context.getResources().getIdentifier("proof_camera_integrity_short", "string", context.getPackageName());
                brandName = resId == 0 ? "Protected" : context.getString(resId);
            }
            ProofExportWriter writer = new ProofExportWriter(appContext, packagesDir, cacheDir2, resolver, action, brandName);

            // Filtering runs before naming, so the group name, proof list and proof_count reflect
            // only the items that get packaged.
            ArrayList<MediaItem> sortedItems = ProofListFilter.filter(items);
            Date exportTime = new Date();
            // Millisecond resolution keeps two exports of the same group within one second apart
            // in both file and staging names. Locale.US keeps the digits ASCII in those names.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US);
            String timestamp = df.format(exportTime);
            String groupName = writer.resolveGroupName(sortedItems);
            String safeName = FileNameSanitizer.sanitize(groupName);
            // The prefixed baseName names the staging folder, the export directory and the
            // session. The zip is named from the sanitized group and timestamp without that
            // prefix.
            String baseName = Registry.concat("proofcamera_", safeName, "_", timestamp);

            String safeName2 = FileNameSanitizer.sanitize(groupName);
            String zipName = safeName2 + "_" + timestamp + ".zip";
            File zipFile = new File(packagesDir, zipName);

            String stagingName = "zip_staging_".concat(baseName);
            File stagingDir = new File(cacheDir2, stagingName);
            // Removes any staging folder left by an earlier run, because mkdirs returns false for
            // an existing directory and this export would then stop with null.
            writer.deleteRecursively(stagingDir);

            File exportDir = null;
            if (stagingDir.mkdirs()) {
                try {
                    File metadataFile = new File(stagingDir, "session.json");
                    ArrayList<File> proofFiles = new ArrayList<>();
                    // session.json is written into staging and also recorded in proofFiles and in
                    // the files array, so it is zipped with the proofs and listed in the manifest.
                    JSONObject metadata = ProofExportWriter.buildSessionJson(sortedItems, baseName, exportTime);
                    ProofExportWriter.writeText(metadataFile, metadata.toString(2));
                    proofFiles.add(metadataFile);

                    JSONObject manifest = writer.buildManifestJson(baseName, exportTime, metadataFile);
                    JSONArray files = new JSONArray();
                    ProofExportWriter.addFileEntry(files, stagingDir, metadataFile);

                    // buildProofsJson receives proofFiles and files along with staging. A null
                    // result throws, which sends control through the catch and finally cleanup.
                    JSONArray proofsJson = writer.buildProofsJson(sortedItems, stagingDir, proofFiles, files);
                    if (proofsJson == null) {
                        throw new IllegalStateException("A proof file is not a local ProofCamera file");
                    }
                    manifest.put("proofs", proofsJson);
                    manifest.put("group_name", groupName);
                    manifest.put("proof_count", sortedItems.size());

                    // The export directory sits at staging/exports/baseName. A failed mkdirs
                    // throws here, so the partial zip check and the staging cleanup still run.
                    File exportsDir = new File(stagingDir, "exports");
                    exportDir = new File(exportsDir, baseName);
                    if (!exportDir.mkdirs()) {
                        throw new IllegalStateException("Could not create ProofCamera export directory");
                    }

                    String zipFileName = zipFile.getName();
                    // The report receives the final zip file name. It is hashed right after it is
                    // written, so the stored sha256 matches the report as it stands at that point.
                    File report = writer.buildReportFile(sortedItems, exportDir, baseName, exportTime, zipFileName);
                    ProofExportWriter.addFileEntry(files, stagingDir, report);

                    JSONObject reportInfo = new JSONObject();
                    reportInfo.put("required", true);
                    reportInfo.put("relative_path", ProofExportWriter.relativePath(stagingDir, report));
                    String sha256 = FileHashes.sha256(report);
                    reportInfo.put("sha256", sha256);
                    manifest.put("report", reportInfo);

                    manifest.put("files", files);
                    // file_count is read after the report entry is added, so it counts
                    // session.json, every entry buildProofsJson added, and the report.
                    manifest.put("file_count", files.length());

                    ManifestSigner signer = new ManifestSigner(17);
                    CrashLogger crashLogger = new CrashLogger(28);
                    CallbackList callbackList = new CallbackList(true, crashLogger);

                    // The order matters. The manifest is written first, the hash file is computed
                    // over it, and the signature and the timestamp request both cover the same
                    // manifest file. writeSignedManifest then combines all of them, so editing the
                    // manifest after any step would leave the earlier outputs describing other
                    // content.
                    File manifestFile = ManifestSigner.writeManifest(exportDir, manifest);
                    File hashFile = HashWriter.writeHashFile(exportDir, manifestFile);
                    ProofExporter exportResult = signer.signManifest(exportDir, manifestFile);
                    // Requests a timestamp token for the manifest from an external timestamp
                    // service; the response's tokenFile is packed into the zip below.
                    TimestampRequest tsaResponse = callbackList.requestTimestamp(exportDir, manifestFile, "https://freetsa.org/tsr");
                    File signatureFile = AppHelper.writeSignedManifest(exportDir, manifestFile, hashFile, exportResult, AppHelper.buildTimestampResult(tsaResponse));

                    long exportTimeMillis = exportTime.getTime();
                    String exportTimeStr = ProofExportWriter.formatIsoDate(exportTime);
                    SessionInfo session = new SessionInfo(baseName, exportTimeMillis, exportTimeStr, stagingDir, metadataFile, proofFiles);

                    // The zip bundles the session's staged files with the manifest, the hash file,
                    // three outputs from the signing result, the signed manifest, the timestamp
                    // token and the report. The casts assume those fields hold File values.
                    File zip = AppComponents.exportEvidenceZip(
                            session,
                            exportDir,
                            manifestFile,
                            hashFile,
                            (File) exportResult.extra,
                            (File) exportResult.secondary,
                            (File) exportResult.tertiary,
                            signatureFile,
                            (File) tsaResponse.tokenFile,
                            report
                    );

                    // Copying to the final name is the last step, so a failure earlier in the try
                    // leaves nothing at zipFile. If the copy itself fails, the catch removes
                    // whatever was written.
                    ProofExportWriter.copyFile(zip, zipFile);
                    return zipFile;
                } catch (Exception err) {
                    // Deletes a partial zip before rethrowing, so a caller gets either a finished
                    // package or the exception.
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    throw err;
                } finally {
                    // Runs on success and on failure alike and removes the staging tree. The
                    // returned zip lives in packagesDir and is not touched.
                    writer.deleteRecursively(stagingDir);
                }
            } else {
                // Staging could not be created, so nothing has been written and the caller gets
                // null rather than an exception.
                Logger2.error("Could not create ProofCamera export staging directory");
                return null;
            }
        } else {
            File packagesDir = helper.ensureDirectory("proof_camera/packages");
            File cacheDir3 = helper.ensureDirectory("proof_camera/cache");
            // In the code below, exporter.extra is the folder that receives the final zip, and
            // exporter.secondary is the root for the staging folder.
            ProofExporter exporter = new ProofExporter(context, packagesDir, cacheDir3);
            ArrayList<MediaItem> sortedItems = ProofListFilter.filter(items);
            // sortedItems.get(0) further down depends on this check: an empty filtered list
            // returns null here with a warning.
            if (sortedItems.isEmpty() || (!ProofExporter.anyItemMatchesFlag(sortedItems) && !ProofExporter.hasEntryNeedingExport(sortedItems))) {
                Logger2.warn("Evidence bundle requires video or PDF evidence");
                return null;
            }

            // PDF evidence takes precedence. Once it is present, the mixed scan is skipped and the
            // package is a bundle, whatever else it contains.
            boolean hasPdf = ProofExporter.hasEntryNeedingExport(sortedItems);
            // Mixed when, without PDF evidence, some item is neither a video nor an attachment
            boolean mixed = false;
            if (!hasPdf) {
                for (MediaItem item : sortedItems) {
                    if (!item.isVideo() && !item.isAttachment()) {
                        mixed = true;
                        break;
                    }
                }
            }

            // Schema, number and packageKind are chosen together. Example: a video plus a photo
            // without PDF sets mixed, giving mixed-media-group, 1 and 6. A video plus an
            // attachment gives video-proof, 2 and 5. Any PDF gives evidence-bundle, 2 and 8.
            String schema;
            int number;
            if (hasPdf) {
                schema = "proofcamera.evidence-bundle";
                number = 2;
            } else if (mixed) {
                schema = "proofcamera.mixed-media-group";
                number = 1;
            } else {
                schema = "proofcamera.video-proof";
                number = 2;
            }

            int packageKind;
            if (hasPdf) {
                packageKind = 8;
            } else if (mixed) {
                packageKind = 6;
            } else {
                packageKind = 5;
            }

            // Only bundles and mixed groups get a computed group name; a pure video package passes
            // null to the manifest builders.
            String groupName = (hasPdf || mixed) ? ProofGroupNamer.nameFor(sortedItems) : null;
            Date exportTime = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US);
            String timestamp = df.format(exportTime);
            String firstGroupName = sortedItems.get(0).groupName;
            // The label comes from the first filtered item only. A null or blank name falls back
            // to Video Proof, for bundles and mixed groups as well.
            String groupLabel = firstGroupName == null || firstGroupName.trim().isEmpty() ? "Video Proof" : firstGroupName.trim();

            // The prefix and the suffix follow the same three-way choice as the schema, so both
            // the staging folder name and the zip name show the package kind.
            String prefix = hasPdf ? "proofcamera_bundle_" : (mixed ? "proofcamera_mixed_" : "proofcamera_video_");
            String baseNameStr = prefix + FileNameSanitizer.sanitize(groupLabel) + "_" + timestamp;

            String suffix = hasPdf ? "_bundle_" : (mixed ? "_mixed_" : "_video_");
            File exportRoot = (File) exporter.extra;
            String zipFileNameStr = StringBuilders.appendAll(new StringBuilder().append(FileNameSanitizer.sanitize(groupLabel)), suffix, timestamp, ".zip");
            File zipFileObj = new File(exportRoot, zipFileNameStr);

            File stagingRoot = (File) exporter.secondary;
            String stagingFolderName = "video_zip_staging_".concat(baseNameStr);
            File stagingFolder = new File(stagingRoot, stagingFolderName);
            // Same reset as in the other branch, because mkdirs returns false for a staging folder
            // that already exists.
            exporter.deleteRecursively(stagingFolder);

            File exportDir = null;
            if (stagingFolder.mkdirs()) {
                try {
                    List<File> inventory = new ArrayList<>();
                    JSONArray fileInventory = new JSONArray();
                    JSONArray evidenceArr = new JSONArray();

                    File sessionJson = new File(stagingFolder, "session.json");
                    JSONObject sessionMeta = ProofExporter.buildExportManifest(sortedItems, baseNameStr, exportTime, schema, number, groupName);
                    ProofExporter.writeUtf8File(sessionJson, sessionMeta.toString(2));
                    inventory.add(sessionJson);
                    // Each inventory entry carries a role label: session.json is package_metadata
                    // and the report is human_readable_report.
                    ProofExporter.addFileInventoryEntry(fileInventory, stagingFolder, sessionJson, "package_metadata");

                    // Items are classified in a fixed order: attachment first, then video, and
                    // anything else goes to buildPhotoEvidence. An item that reports both
                    // attachment and video is therefore packaged as an attachment.
                    for (MediaItem item : sortedItems) {
                        JSONObject evidence;
                        if (item.isAttachment()) {
                            evidence = exporter.buildAttachmentEvidence(item, stagingFolder, inventory, fileInventory, schema, number, packageKind);
                        } else if (item.isVideo()) {
                            // Video evidence gets an extra flag that is true for bundles and mixed
                            // groups and false for a pure video package.
                            evidence = exporter.buildVideoEvidence(item, stagingFolder, inventory, fileInventory, schema, number, packageKind, mixed || hasPdf);
                        } else {
                            evidence = exporter.buildPhotoEvidence(item, stagingFolder, inventory, fileInventory, schema, number, packageKind);
                        }
                        evidenceArr.put(evidence);
                    }

                    File exportsDir = new File(stagingFolder, "exports");
                    exportDir = new File(exportsDir, baseNameStr);
                    if (!exportDir.mkdirs()) {
                        throw new IllegalStateException("Could not create video export directory");
                    }

                    File report;
                    // For a pure video package, the report directory is two levels above
                    // exportDir. Since exportDir is stagingFolder/exports/baseNameStr, that is the
                    // staging folder itself, so both calls differ only in the last argument.
                    if (!mixed && !hasPdf) {
                        File reportDir = exportDir.getParentFile().getParentFile();
                        String zipName = zipFileObj.getName();
                        report = exporter.buildExportSummary(reportDir, exportDir, baseNameStr, exportTime, zipName, evidenceArr, sortedItems, false);
                    } else {
                        String zipName = zipFileObj.getName();
                        report = exporter.buildExportSummary(stagingFolder, exportDir, baseNameStr, exportTime, zipName, evidenceArr, sortedItems, true);
                    }

                    ProofExporter.addFileInventoryEntry(fileInventory, stagingFolder, report, "human_readable_report");
                    // buildExportMetadata builds the manifest base. group_name is then set to
                    // groupLabel, which replaces any value under that key and is non-null even
                    // when groupName is null.
                    JSONObject metadata = exporter.buildExportMetadata(baseNameStr, exportTime, sessionJson, schema, number, packageKind, groupName, sortedItems);
                    metadata.put("proofs", evidenceArr);
                    metadata.put("proof_count", evidenceArr.length());
                    metadata.put("group_name", groupLabel);

                    JSONObject reportInfo = new JSONObject();
                    reportInfo.put("required", true);
                    reportInfo.put("relative_path", ProofExporter.relativePathOf(stagingFolder, report));
                    String sha256 = FileHashes.sha256(report);
                    reportInfo.put("sha256", sha256);
                    metadata.put("report", reportInfo);
                    metadata.put("files", fileInventory);
                    metadata.put("file_count", fileInventory.length());

                    // Same order as the first branch: write the manifest, hash it, sign it, get a
                    // timestamp token for it, then write the signed manifest that combines them.
                    ManifestSigner signer = new ManifestSigner(17);
                    File manifestFile = ManifestSigner.writeManifest(exportDir, metadata);
                    File hashFile = HashWriter.writeHashFile(exportDir, manifestFile);
                    ProofExporter exportResult = signer.signManifest(exportDir, manifestFile);
                    CrashLogger crashLogger = new CrashLogger(28);
                    CallbackList callbackList = new CallbackList(true, crashLogger);
                    TimestampRequest tsaResponse = callbackList.requestTimestamp(exportDir, manifestFile, "https://freetsa.org/tsr");
                    File signatureFile = AppHelper.writeSignedManifest(exportDir, manifestFile, hashFile, exportResult, AppHelper.buildTimestampResult(tsaResponse));

                    long exportTimeMillis = exportTime.getTime();
                    String exportTimeStr = ProofExporter.formatIsoTimestamp(exportTime);
                    SessionInfo session = new SessionInfo(baseNameStr, exportTimeMillis, exportTimeStr, stagingFolder, sessionJson, inventory);

                    File zip = AppComponents.exportEvidenceZip(
                            session,
                            exportDir,
                            manifestFile,
                            hashFile,
                            (File) exportResult.extra,
                            (File) exportResult.secondary,
                            (File) exportResult.tertiary,
                            signatureFile,
                            (File) tsaResponse.tokenFile,
                            report
                    );

                    // Uses the atomic copy. If anything fails, including the copy, the catch still
                    // deletes zipFileObj before rethrowing.
                    ProofExporter.copyFileAtomic(zip, zipFileObj);
                    return zipFileObj;
                } catch (Exception err) {
                    if (zipFileObj.exists()) {
                        zipFileObj.delete();
                    }
                    throw err;
                } finally {
                    exporter.deleteRecursively(stagingFolder);
                }
            } else {
                Logger2.error("Could not create video package staging directory");
                return null;
            }
        }
    }

    /**
     * A review step gets a fixed instruction. Any other step has the helper's resource string for
     * seek.getStep() inserted into the step-format string.
     */
    public String getInstructionText(PcrSeekMap seek) {
        boolean isReview = seek.isReview();
        Context context;
        if (isReview) {
            ProofShareHelper helper = (ProofShareHelper) target;
            context = helper.context;
            int resId = R.string.ai_scan_instruction_review;
            return context.getString(resId);
        } else {
            ProofShareHelper helper = (ProofShareHelper) target;
            ScanStep step = seek.getStep();
            String stepName = helper.getResourceString(step);
            context = helper.context;
            int resId = R.string.ai_scan_instruction_step_format;
            return context.getString(resId, stepName);
        }
    }

    /**
     * Rejects null up front, so getAvailableBytes always finds an output config in target.
     */
    public ProofCameraDispatcher2(FileOutputConfig outputOptions) {
        this.type = 19;
        if (outputOptions == null) {
            throw new NullPointerException();
        }
        this.target = outputOptions;
    }

    /**
     * Asks the file system that holds the output file's parent directory for its free space. Any
     * RuntimeException is logged and reported as Long.MAX_VALUE, including the one thrown when
     * getParentFile returns null. A caller that compares this value with a needed size then sees
     * unlimited space instead of an error.
     */
    public long getAvailableBytes() {
        FileOutputConfig outputOptions = (FileOutputConfig) target;
        try {
            if (!(outputOptions instanceof FileOutputConfig)) {
                throw new AssertionError("Unknown OutputOptions: " + outputOptions);
            }
            File parentFile = outputOptions.options.file.getParentFile();
            String path = parentFile.getPath();
            return new StatFs(path).getAvailableBytes();
        } catch (RuntimeException e) {
            Log3.warn("OutputStorageImpl", "Fail to access the available bytes.", e);
            return Long.MAX_VALUE;
        }
    }

    @Override
    public void accept(Object activityResult) {
        // Results are matched to requests first-in, first-out. The oldest pending entry is removed
        // whatever happens next, so a result for a fragment that can no longer be found still uses
        // up its slot.
        ActivityResultData resultData = (ActivityResultData) activityResult;
        FragmentHostState hostState = (FragmentHostState) target;
        PendingResult pendingResult = (PendingResult) hostState.pendingResults.pollFirst();
        if (pendingResult == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        } else {
            String who = pendingResult.who;
            int requestCode = pendingResult.requestCode;
            HostedFragment fragment = hostState.fragmentManager.findFragment(who);
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            } else {
                fragment.deliverResult(requestCode, resultData.resultCode, resultData.data);
            }
        }
    }

    /**
     * Maps a guidance mode string to a localized message by exact match, tested in a fixed order.
     * equals is called on the literals, so a null mode just fails every match and reaches the
     * step-based default.
     */
    public GuidanceMessage getGuidanceMessage(ScanStep scanStep, String guidanceMode) {
        ProofShareHelper helper = (ProofShareHelper) target;
        Context context = helper.context;

        String message;
        boolean isCenterVehicle = "center_vehicle".equals(guidanceMode);
        if (isCenterVehicle) {
            int resId = R.string.ai_scan_cv_center_vehicle;
            message = context.getString(resId);
        } else {
            boolean isKeepSideVisible = "keep_side_visible".equals(guidanceMode);
            if (isKeepSideVisible) {
                int resId = R.string.ai_scan_cv_keep_side_visible;
                message = context.getString(resId);
            } else {
                boolean isSideSplitOrLandscape = "side_split_or_landscape".equals(guidanceMode);
                if (isSideSplitOrLandscape) {
                    int resId = R.string.ai_scan_side_landscape_suggestion;
                    message = context.getString(resId);
                } else {
                    boolean isKeepFrontVisible = "keep_front_visible".equals(guidanceMode);
                    if (isKeepFrontVisible) {
                        int resId = R.string.ai_scan_cv_keep_front_visible;
                        message = context.getString(resId);
                    } else {
                        boolean isKeepRearVisible = "keep_rear_visible".equals(guidanceMode);
                        if (isKeepRearVisible) {
                            int resId = R.string.ai_scan_cv_keep_rear_visible;
                            message = context.getString(resId);
                        } else {
                            boolean isShowBothSides = "show_both_sides".equals(guidanceMode);
                            if (isShowBothSides) {
                                int resId = R.string.ai_scan_cv_show_both_sides;
                                message = context.getString(resId);
                            } else {
                                boolean isAvoidOtherCars = "avoid_other_cars".equals(guidanceMode);
                                if (isAvoidOtherCars) {
                                    int resId = R.string.ai_scan_cv_avoid_other_cars;
                                    message = context.getString(resId);
                                } else {
                                    boolean isMoveCloserDetail = "move_closer_detail".equals(guidanceMode);
                                    if (isMoveCloserDetail) {
                                        int resId = R.string.ai_scan_cv_move_closer;
                                        message = context.getString(resId);
                                    } else {
                                        boolean isTakeManualIfGood = "take_manual_if_good".equals(guidanceMode);
                                        if (isTakeManualIfGood) {
                                            int resId = R.string.ai_scan_manual_capture_hint;
                                            message = context.getString(resId);
                                        } else {
                                            boolean isMoveSlowly = "move_slowly".equals(guidanceMode);
                                            if (isMoveSlowly) {
                                                int resId = R.string.ai_scan_guidance_keep_moving_slowly;
                                                message = context.getString(resId);
                                            } else {
                                                boolean isMoveBack = "move_back".equals(guidanceMode);
                                                if (isMoveBack) {
                                                    int resId = R.string.ai_scan_cv_move_back;
                                                    message = context.getString(resId);
                                                } else {
                                                    // Fallback for unknown modes: side steps reuse the
                                                    // keep-side-visible text that the explicit mode also
                                                    // uses, and other steps get the good-capture
                                                    // message.
                                                    boolean isSideStep = SideSteps.isSideStep(scanStep);
                                                    if (isSideStep) {
                                                        int resId = R.string.ai_scan_cv_keep_side_visible;
                                                        message = context.getString(resId);
                                                    } else {
                                                        int resId = R.string.ai_scan_guidance_good_capture;
                                                        message = context.getString(resId);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every branch ends here with the value 5; getCapturedHint builds its messages with 8.
        return new GuidanceMessage(5, message);
    }

    /**
     * FRONT and REAR have their own documented messages. Any other step has its labelRes string
     * inserted into the generic captured format.
     */
    public GuidanceMessage getCapturedHint(ScanStep scanStep) {
        ProofShareHelper holder = (ProofShareHelper) target;
        Context context = holder.context;

        String message;
        if (scanStep == ScanStep.FRONT) {
            int resId = R.string.ai_scan_guidance_front_documented;
            message = context.getString(resId);
        } else if (scanStep == ScanStep.REAR) {
            int resId = R.string.ai_scan_guidance_rear_documented;
            message = context.getString(resId);
        } else {
            Object[] args = new Object[1];
            Context stepContext = holder.context;
            int labelRes = scanStep.labelRes;
            args[0] = stepContext.getString(labelRes);
            String stepLabel = stepContext.getString(R.string.ai_scan_guidance_captured_format, args);
            message = stepLabel;
        }
        return new GuidanceMessage(8, message);
    }

    // Writes the value directly when below the threshold, otherwise the threshold followed by the excess as a 7-bit varint
    public void writeVarint(int value, int threshold) {
        OutputBuffer buffer = (OutputBuffer) target;
        if (value < threshold) {
            buffer.writeByte(value);
            return;
        }

        // Example with threshold 31 and value 300: writes 31 and leaves 269. It then writes (269 &
        // 0x7F) | 0x80 = 141, shifts the rest to 2 and writes 2, giving the bytes 31, 141, 2. A
        // value of 20 is the single byte 20, and a value equal to the threshold gives 31 then 0.
        buffer.writeByte(threshold);
        int remaining = value - threshold;
        while (remaining >= 0x80) {
            int byteValue = (remaining & 0x7F) | 0x80;
            buffer.writeByte(byteValue);
            remaining >>>= 7;
        }
        buffer.writeByte(remaining);
    }

    /**
     * Wraps the failure as a renderer error with code 2000 and reports it to the capture sink.
     */
    @Override
    public void onFailure(Throwable throwable) {
        CaptureHolder holder = (CaptureHolder) target;
        holder.sink.notifyError(RendererException.create(2000, throwable));
    }

    /**
     * Stores the future source once; a second call fails the check because value is already set.
     * The returned string embeds the holder's toString.
     */
    @Override
    public Object setFutureResult(FutureSource futureSource) {
        FutureHolder holder = (FutureHolder) target;
        boolean noPreviousResult = holder.value == null;
        Checks.check("The result can only set once!", noPreviousResult);
        holder.value = futureSource;
        return "FutureChain[" + holder + "]";
    }

    /**
     * Copies JPEG bytes out of the first plane. target must be the nested type-13 instance built
     * by the type-9 constructor, whose target is the metadata quirk or null. With the quirk
     * present, the bytes are trimmed to a well-formed start; without it, they are copied as they
     * are.
     */
    public ProcessedImage toJpegResult(ImageProxyBundle bundle, int format) {
        ProcessedImage processed = bundle.processed;
        ProofCameraDispatcher2 dispatcher = (ProofCameraDispatcher2) target;
        CameraImage image = (CameraImage) processed.image;
        IncorrectJpegMetadataQuirk quirk = (IncorrectJpegMetadataQuirk) dispatcher.target;
        int start = 0;
        byte[] jpegBytes;

        if (quirk != null) {
            // rewind sets the position to zero, so get copies the whole capacity even if the
            // buffer was read before.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            int capacity = buffer.capacity();
            jpegBytes = new byte[capacity];
            ((Buffer) buffer).rewind();
            buffer.get(jpegBytes);

            // Parsing starts at index 2, just past the start-of-image marker the data is expected
            // to begin with. Java bytes are signed, so -1 is 0xFF, -38 is 0xDA (start of scan) and
            // -40 is 0xD8 (start of image).
            int scan = 2;
            int offset = 2;
            // Walk the segment chain up to the start-of-scan marker; if the chain breaks,
            // keep the data from the next start-of-image marker instead
            while (true) {
                if (offset + 4 <= capacity && jpegBytes[offset] == -1) {
                    if (jpegBytes[offset + 1] != -38) {
                        // Each segment after a marker holds a big-endian 16-bit length that counts
                        // its two length bytes but not the two marker bytes, hence the +2.
                        // Example: at offset 2 with length bytes 0x00 0x10, the next marker is
                        // looked for at 2 + 16 + 2 = 20.
                        offset += ((jpegBytes[offset + 2] & 0xFF) << 8 | jpegBytes[offset + 3] & 0xFF) + 2;
                        continue;
                    }
                } else {
                    // Fallback scan: searches from index 2 for the next FF D8 pair. Finding one
                    // sets start to its index; reaching the end sets start to -1 and leaves
                    // jpegBytes as the full copy.
                    while (true) {
                        int next = scan + 1;
                        if (next >= capacity) {
                            start = -1;
                            break;
                        }
                        if (jpegBytes[scan] == -1 && jpegBytes[next] == -40) {
                            start = scan;
                            break;
                        }
                        scan = next;
                    }
                    if (start == -1) {
                        break;
                    }
                }
                // Reached when the chain ends cleanly at start of scan, with start still 0, or
                // when a start-of-image marker was found. The copy keeps the bytes from start up
                // to the buffer's limit.
                jpegBytes = Arrays.copyOfRange(jpegBytes, start, buffer.limit());
                break;
            }
        } else {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            jpegBytes = new byte[buffer.capacity()];
            ((Buffer) buffer).rewind();
            buffer.get(jpegBytes);
        }

        // The Exif data must already be on the processed image; requireNonNull throws before a
        // result without metadata is built.
        ExifData exif = processed.exif;
        Objects.requireNonNull(exif);

        Size size = processed.size;
        Rect crop = processed.cropRect;
        int rotation = processed.rotation;
        Matrix matrix = processed.matrix;
        ImageTransform transform = processed.transform;

        return new ProcessedImage(jpegBytes, exif, format, size, crop, rotation, matrix, transform);
    }

    /**
     * JpegEncoder applies the crop, quality and rotation. Exif is then read back from the new JPEG
     * bytes, and both failures are rethrown as ImageEncodeException with their cause.
     */
    public static ProcessedImage encodeYuvToJpeg(ImageProxyBundle bundle) throws ImageEncodeException {
        ProcessedImage processed = bundle.processed;
        CameraImage image = (CameraImage) processed.image;
        Rect cropRect = processed.cropRect;

        byte[] jpeg;
        try {
            jpeg = JpegEncoder.encode(image, cropRect, bundle.quality, processed.rotation);
        } catch (EncoderException cause) {
            throw new ImageEncodeException("Failed to encode the image to JPEG.", cause);
        }

        ExifData feature;
        try {
            ByteArrayInputStream stream = new ByteArrayInputStream(jpeg);
            ExifStreamReader reader = new ExifStreamReader(stream);
            ExifData exif = new ExifData(reader);
            feature = exif;
        } catch (IOException cause) {
            throw new ImageEncodeException("Failed to extract Exif from YUV-generated JPEG", cause);
        }

        // The output image is the crop itself, so the size and crop rect become crop-sized at the
        // origin and the matrix is shifted by the crop offset. Example: crop (100, 50, 740, 530)
        // gives size 640x480, crop rect (0, 0, 640, 480) and a translation of (-100, -50).
        Size size = new Size(cropRect.width(), cropRect.height());
        Rect cropRectAdjusted = new Rect(0, 0, cropRect.width(), cropRect.height());
        int rotationDegrees = processed.rotation;
        Matrix baseMatrix = processed.matrix;
        RectF outDest = EmptyRect.EMPTY;
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postTranslate((float) -cropRect.left, (float) -cropRect.top);
        ImageTransform transform = processed.transform;

        // 256 is ImageFormat.JPEG, so the result is marked as encoded JPEG even though the input
        // was YUV.
        return new ProcessedImage(jpeg, feature, 256, size, cropRectAdjusted, rotationDegrees, matrix, transform);
    }

    @Override
    public Object get() {
        return target;
    }

    @Override
    public void handleResult(Object raw) {
        // Type 2 fills the export result screen from an ExportSummary; every other type treats raw
        // as a captured bitmap.
        switch (type) {
            case 2: {
                ExportSummary summary = (ExportSummary) raw;
                ExportResultActivity activity = (ExportResultActivity) target;
                activity.exportSummary = summary;
                activity.activeCancelToken = null;
                // Without a recorded start time, the duration is reported as 0 instead of a time
                // counted from the epoch.
                long durationMs;
                if (activity.startTimeMillis > 0) {
                    durationMs = System.currentTimeMillis() - activity.startTimeMillis;
                } else {
                    durationMs = 0L;
                }
                int status = summary.status;
                String message = summary.message;
                File zip = summary.zipFile;
                File pdf = summary.pdfFile;
                String result;
                // Statuses 1 to 4 map to the analytics result labels VALID, PARTIAL, TAMPERED and
                // EXPORT_ONLY.
                switch (status) {
                    case 1:
                        result = "VALID";
                        break;
                    case 2:
                        result = "PARTIAL";
                        break;
                    case 3:
                        result = "TAMPERED";
                        break;
                    case 4:
                        result = "EXPORT_ONLY";
                        break;
                    default:
                        throw null;
                }
                String export_type;
                // export_type prefers the combined label, then pdf; zip is also the label when
                // neither file has content.
                if (ExportResultActivity.hasContent(pdf) && ExportResultActivity.hasContent(zip)) {
                    export_type = "pdf_zip";
                } else if (ExportResultActivity.hasContent(pdf)) {
                    export_type = "pdf";
                } else {
                    export_type = "zip";
                }
                // Analytics parameters alternate key and value: seven pairs in fourteen slots.
                Object[] params = new Object[14];
                params[0] = "result";
                params[1] = result;
                params[2] = "export_type";
                params[3] = export_type;
                params[4] = "duration_ms";
                params[5] = durationMs;
                params[6] = "template_id";
                params[7] = activity.templateId;
                params[8] = "template_name";
                params[9] = activity.templateName;
                params[10] = "photo_count";
                params[11] = activity.photoCount;
                params[12] = "notes_count";
                params[13] = activity.notesCount;
                AnalyticsLogger.logEvent(activity, AnalyticsLogger.params(params), "export_completed");
                AnalyticsLogger.setCustomKey("export_phase", "completed");
                // The progress bar jumps to 100 percent with animation, and a CloseClickListener
                // with case 15 is posted to run 250 ms later.
                View progress = activity.progressBar;
                if (progress != null) {
                    progress.setVisibility(View.VISIBLE);
                    activity.progressBar.setIndeterminate(false);
                    activity.progressBar.setProgressCompat(100, true);
                    activity.progressBar.postDelayed(new CloseClickListener(15, activity), 250L);
                }
                View percentView = activity.progressPercentView;
                if (percentView != null) {
                    percentView.setVisibility(View.VISIBLE);
                    int pct = 100;
                    String text = activity.getString(R.string.export_percent_value, pct);
                    activity.progressPercentView.setText(text);
                }
                TextView titleView = activity.titleView;
                if (titleView != null) {
                    int exportStatus = summary.status;
                    String titleString;
                    // Status 0 gets the success title. Other values go through
                    // BitFormatter.toIndex, whose indexes 0, 1 and 2 pick valid, partial and
                    // tampered, and anything else falls back to success. The message view below
                    // does the same with summary.detail.status.
                    if (exportStatus == 0) {
                        titleString = activity.getString(R.string.export_result_success_title);
                    } else {
                        switch (BitFormatter.toIndex(exportStatus)) {
                            case 0:
                                titleString = activity.getString(R.string.export_result_valid_title);
                                break;
                            case 1:
                                titleString = activity.getString(R.string.export_result_partial_title);
                                break;
                            case 2:
                                titleString = activity.getString(R.string.export_result_tampered_title);
                                break;
                            default:
                                titleString = activity.getString(R.string.export_result_success_title);
                                break;
                        }
                    }
                    titleView.setText(titleString);
                }
                TextView messageView = activity.messageView;
                if (messageView != null) {
                    int detailStatus = summary.detail.status;
                    String messageString;
                    if (detailStatus == 0) {
                        messageString = activity.getString(R.string.export_created_message);
                    } else {
                        switch (BitFormatter.toIndex(detailStatus)) {
                            case 0:
                                messageString = activity.getString(R.string.export_result_valid_message);
                                break;
                            case 1:
                                messageString = activity.getString(R.string.export_result_partial_message);
                                break;
                            case 2:
                                messageString = activity.getString(R.string.export_result_tampered_message);
                                break;
                            default:
                                messageString = activity.getString(R.string.export_created_message);
                                break;
                        }
                    }
                    messageView.setText(messageString);
                }
                TextView detailsView = activity.detailsView;
                if (detailsView != null) {
                    // A newline is added only when text is already present, so an empty message
                    // does not leave a blank first line.
                    StringBuilder detailsText = new StringBuilder();
                    if (!message.trim().isEmpty()) {
                        detailsText.append(message.trim());
                    }
                    if (ExportResultActivity.hasContent(pdf)) {
                        if (detailsText.length() > 0) {
                            detailsText.append('\n');
                        }
                        String pdfPath = pdf.getAbsolutePath();
                        String pdfLine = activity.getString(R.string.export_details_pdf_path, pdfPath);
                        detailsText.append(pdfLine);
                    }
                    if (ExportResultActivity.hasContent(zip)) {
                        if (detailsText.length() > 0) {
                            detailsText.append('\n');
                        }
                        String zipPath = zip.getAbsolutePath();
                        String zipLine = activity.getString(R.string.export_details_zip_path, zipPath);
                        detailsText.append(zipLine);
                        // The validation link and hint are appended only when a zip with content
                        // exists.
                        String validationLine = activity.getString(R.string.export_validation_url_line, "https://validate.example/verify");
                        ExportResultActivity.appendLine(validationLine, detailsText);
                        String hintLine = activity.getString(R.string.export_validation_hint);
                        ExportResultActivity.appendLine(hintLine, detailsText);
                    }
                    detailsView.setText(detailsText.toString());
                }
                // The primary button prefers opening the PDF, then sharing the zip; with neither
                // file, it is disabled at half alpha and its listener is cleared. When both files
                // exist, the primary button opens the PDF and the secondary button shares the zip.
                View primaryButton = activity.primaryButton;
                if (primaryButton != null) {
                    primaryButton.setEnabled(true);
                    activity.primaryButton.setAlpha(1.0f);
                    if (ExportResultActivity.hasContent(pdf)) {
                        activity.primaryButton.setText(R.string.export_open_pdf);
                        activity.primaryButton.setOnClickListener(new ExportClickListener(activity, pdf, 3));
                    } else if (ExportResultActivity.hasContent(zip)) {
                        activity.primaryButton.setText(R.string.export_share_zip);
                        activity.primaryButton.setOnClickListener(new ExportClickListener(activity, zip, 4));
                    } else {
                        activity.primaryButton.setText(R.string.export_file_missing);
                        activity.primaryButton.setEnabled(false);
                        activity.primaryButton.setAlpha(0.5f);
                        activity.primaryButton.setOnClickListener(null);
                    }
                }
                View secondaryButton = activity.secondaryButton;
                if (secondaryButton != null) {
                    secondaryButton.setEnabled(true);
                    activity.secondaryButton.setAlpha(1.0f);
                    if (ExportResultActivity.hasContent(zip)) {
                        activity.secondaryButton.setText(R.string.export_share_zip);
                        activity.secondaryButton.setOnClickListener(new ExportClickListener(activity, zip, 5));
                    } else {
                        activity.secondaryButton.setText(R.string.export_done);
                        activity.secondaryButton.setOnClickListener(new ExportResultClickListener(activity, 4));
                    }
                }
                activity.updateValidationButton("export_result", ExportResultActivity.hasContent(zip));
                return;
            }
            default: {
                // Captured bitmap path: sets the JPEG quality to 50 and builds a raw-image format
                // from the bitmap's size.
                Bitmap bitmap = (Bitmap) raw;
                CaptureHolder captureHolder = (CaptureHolder) target;
                captureHolder.jpegQuality = 50;
                ImageMetadataBuilder builder = new ImageMetadataBuilder();
                builder.height = bitmap.getHeight();
                builder.width = bitmap.getWidth();
                builder.mimeType = MimeTypeUtil.getMimeType("image/raw");
                builder.colorSpace = ColorSpaceConstant.DEFAULT;
                Format2 rawFormat = new Format2(builder);
                Format2 format = rawFormat;
                CaptureHolder captureHolder2 = (CaptureHolder) target;
                // The jpeg_r format is used only when the flag is on, the system is API 34 or
                // later, and the bitmap has a gainmap. The SDK check runs first, so hasGainmap,
                // which needs API 34, is not called on older systems. The sink is still given the
                // raw format, while the task receives the possibly upgraded one.
                if (captureHolder2.gainmapEnabled && Build.VERSION.SDK_INT >= 34 && bitmap.hasGainmap()) {
                    ImageMetadataBuilder gainmapBuilder = rawFormat.toBuilder();
                    gainmapBuilder.mimeType = MimeTypeUtil.getMimeType("image/jpeg_r");
                    Format2 gainmapFormat = new Format2(gainmapBuilder);
                    format = gainmapFormat;
                }

                try {
                    CaptureHolder captureHolder3 = (CaptureHolder) target;
                    FormatSink sink = captureHolder3.sink;
                    sink.setFormat(2, rawFormat);
                    CaptureHolder captureHolder4 = (CaptureHolder) target;
                    TaskRunnable3 task = new TaskRunnable3(this, bitmap, format, 21);
                    captureHolder4.executor.submit(task);
                } catch (RuntimeException e) {
                    CaptureHolder captureHolder5 = (CaptureHolder) target;
                    FormatSink sink = captureHolder5.sink;
                    int errorCode = 1000;
                    sink.notifyError(RendererException.create(errorCode, e));
                }
                return;
            }
        }
    }

    @Override
    public void onSurfaceRequested(PreviewSurfaceRequest request) {
        PreviewView view = (PreviewView) target;

        Context context;
        // Off the main thread, the same request is re-posted through SwitchRunnable case 1 on the
        // main executor and this call returns; the steps below then run on that second entry.
        if (!DeviceCompat.isMainThread()) {
            context = view.getContext();
            SwitchRunnable runnable = new SwitchRunnable(this, 1, request);
            ContextExecutors.mainExecutor(context).execute(runnable);
            return;
        }

        Log3.debug("PreviewView", "Surface requested by Preview.");
        TransformNode surfaceRef = request.surfaceRef;
        TransformInfo requestInfo = surfaceRef.getRequestInfo();
        view.v0 = requestInfo;

        ViewDimensions uiHelper = view.u0;
        TransformInfo info = surfaceRef.getRequestInfo();
        Rect cropRect = info.getCropRect();
        // The aspect ratio comes from the crop rect, not the full surface. Example: a 1440x1080
        // crop is stored as the ratio 4/3.
        Rational ratio = new Rational(cropRect.width(), cropRect.height());
        uiHelper.aspectRatio = ratio;

        // cropRect is written while holding the helper's monitor, so code that synchronizes on the
        // same helper sees the value fully assigned.
        synchronized (uiHelper) {
            uiHelper.cropRect = cropRect;
        }

        context = view.getContext();
        SurfaceCallback callback = new SurfaceCallback(this, surfaceRef, request, 8);
        request.provideSurface(ContextExecutors.mainExecutor(context), callback);

        view = (PreviewView) target;
        PreviewStreamState streamState = view.o0;
        ViewMode viewMode = view.n0;
        boolean isValid = streamState instanceof PreviewStreamImpl;
        // A new stream state is made when the current one is not a PreviewStreamImpl, or when
        // PreviewView.b returns true for this request and mode. A true result picks a
        // TextureStreamImpl, reset to not ready with an empty pending reference; otherwise a
        // PreviewStreamImpl is made. An existing PreviewStreamImpl is reused only when b is false.
        if (!isValid || PreviewView.b(request, viewMode)) {
            view = (PreviewView) target;
            viewMode = view.n0;
            boolean b = PreviewView.b(request, viewMode);
            view = (PreviewView) target;
            PreviewStateHolder holder = view.q0;
            PreviewStreamState newState;
            if (b) {
                TextureStreamImpl textureState = new TextureStreamImpl(view, holder);
                newState = textureState;
                textureState.ready = false;
                textureState.pendingRef = new AtomicReference<>();
            } else {
                newState = new PreviewStreamImpl(view, holder);
            }
            view.o0 = newState;
        }

        view = (PreviewView) target;
        PreviewStreamState finalStreamState = view.o0;
        // The binding links the request info, s0 and the chosen stream state. It replaces any
        // earlier binding in t0 and listens on the surface future through the main executor.
        SurfaceProviderBinding binding = new SurfaceProviderBinding(requestInfo, view.s0, finalStreamState);
        view = (PreviewView) target;
        AtomicReference ref = view.t0;
        ref.set(binding);

        surfaceRef.getFuture().addListener(ContextExecutors.mainExecutor(((PreviewView) target).getContext()), binding);

        PreviewStreamState streamState2 = ((PreviewView) target).o0;
        SurfaceCallback bindNotification = new SurfaceCallback(this, binding, surfaceRef, 9);
        // The stream state attaches the surface and reports back through a SurfaceCallback with
        // case 9 that carries the binding.
        streamState2.attachSurface(request, bindNotification);

        // Attach the preview view if it is not already a child
        view = (PreviewView) target;
        int childIndex = view.indexOfChild(view.p0);
        if (childIndex == -1) {
            view.addView(view.p0);
        }
    }

    /**
     * Converts a frame by format. 35 (ImageFormat.YUV_420_888) is encoded to JPEG, 256 (JPEG) and
     * 4101 (JPEG_R) are copied by toJpegResult, and any other format is rejected. The camera image
     * is closed on both the success and the failure path, after its bytes have been copied or
     * encoded.
     */
    public Object processFrame(Object raw) throws Exception {
        ImageProxyBundle bundle = (ImageProxyBundle) raw;
        ProcessedImage processed = bundle.processed;
        Object image = processed.image;

        ProcessedImage result;
        try {
            int format = processed.format;
            if (format != 35) {
                if (format != 256 && format != 4101) {
                    throw new IllegalArgumentException("Unexpected format: " + format);
                }
                result = toJpegResult(bundle, format);
            } else {
                result = encodeYuvToJpeg(bundle);
            }
        } catch (Throwable t) {
            ((CameraImage) processed.image).close();
            throw t;
        }
        ((CameraImage) image).close();
        return result;
    }

    /**
     * Reloads all proof metadata from the metadata directory and keeps, in load order, the items
     * whose groupKey equals the argument; items without a key never match.
     */
    public ArrayList<MediaItem> findProofsByGroup(String groupKey) {
        ProofShareHelper helper = (ProofShareHelper) target;
        CaptureSink captureSink = new CaptureSink(helper.context);
        File metadataDir = helper.ensureDirectory("proof_camera/metadata");
        ProofCameraHelper cameraHelper = new ProofCameraHelper(helper.context, metadataDir, captureSink, 23);

        ArrayList<MediaItem> result = new ArrayList<>();
        List<MediaItem> proofs = cameraHelper.loadProofMetadata();

        for (MediaItem item : proofs) {
            String key = item.groupKey;
            if (groupKey.equals(key)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Builds gallery entries in input order. An item without a group key becomes its own entry,
     * and the first item of each group creates one group entry at its position; later items of
     * that group join its list without adding entries. Example: A(g1), B(no key), C(g1) gives
     * [group g1 holding A and C, B].
     */
    public ArrayList<GalleryEntry> groupProofs(List<MediaItem> items) {
        ArrayList<GalleryEntry> resultEntries = new ArrayList<>();
        LinkedHashMap<String, ItemSelection> groupMap = new LinkedHashMap<>();

        for (MediaItem item : items) {
            String groupKey = item.groupKey;
            boolean safeFlag = item.flagged;
            Date finishedAt = item.capturedAt;
            if (groupKey == null) {
                GalleryEntry entry = new GalleryEntry(item, null, finishedAt, safeFlag);
                resultEntries.add(entry);
            } else {
                ItemSelection group = groupMap.get(groupKey);
                // A new group takes its date, name, capture time and flag from its first item. The
                // date falls back to that item's capture time, and the name to the activity's
                // default name for that date.
                if (group == null) {
                    Date groupDate = item.groupDate;
                    if (groupDate == null) {
                        groupDate = finishedAt;
                    }
                    String groupName = item.groupName;
                    if (groupName == null) {
                        ProofCameraActivity activity = ((ActivityHolder) target).activity;
                        PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                        groupName = activity.defaultGroupName(groupDate);
                    }
                    group = new ItemSelection(groupKey, groupName, groupDate);
                    groupMap.put(groupKey, group);
                    GalleryEntry groupEntry = new GalleryEntry(null, group, finishedAt, safeFlag);
                    resultEntries.add(groupEntry);
                }
                group.items.add(item);
            }
        }
        return resultEntries;
    }

    /**
     * Passes the throwable straight to the activity's failure display.
     */
    @Override
    public void onError(Throwable throwable) {
        ExportResultActivity activity = (ExportResultActivity) target;
        activity.showFailure(throwable);
    }

    /**
     * Puts the screen into its loading state before the export starts. It clears the details, sets
     * progress to 5 with the preparing stage, disables the primary button at half alpha with no
     * listener, and turns the secondary button into close.
     */
    @Override
    public void onExportStarted() {
        ExportResultActivity activity = (ExportResultActivity) target;
        TextView detailsView = activity.detailsView;
        if (detailsView != null) {
            detailsView.setText("");
        }
        AnalyticsLogger.setCustomKey("export_phase", "started");
        activity.showProgress(5, activity.getString(R.string.export_loading_title),
                activity.getString(R.string.export_stage_preparing));
        View primaryButton = activity.primaryButton;
        if (primaryButton != null) {
            primaryButton.setEnabled(false);
            activity.primaryButton.setAlpha(0.5f);
            activity.primaryButton.setText(R.string.export_open_pdf);
            activity.primaryButton.setOnClickListener(null);
        }
        View secondaryButton = activity.secondaryButton;
        if (secondaryButton != null) {
            secondaryButton.setEnabled(true);
            activity.secondaryButton.setAlpha(1.0f);
            activity.secondaryButton.setText(R.string.common_close);
            activity.secondaryButton.setOnClickListener(new ExportResultClickListener(activity, 2));
        }
        // Started last, so by the time the export runs, the buttons and progress views are already
        // in their loading state.
        activity.startExport();
    }

    @Override
    public int getLength() {
        int length = ((FrameSource) target).getLength();
        return length;
    }
}
