/*
 * Saves camera frames from an AutoScan capture as JPEG photos inside a session, and creates that
 * session on the first save. saveStep checks a per-step photo cap and calls ensureSession. It then
 * writes the frame to a new file with writeFrame, stamps an EXIF orientation and a JSON user
 * comment, registers the photo with the SessionManager and raises the in-memory count. The order
 * of the step list fixes each step's index, which file naming and the session's step slots both
 * use. saveStep is synchronized on the saver, and session writes also lock the SessionManager
 * itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class AutoScanSessionSaver {
    /**
     * Fallback step list, used when the config supplies an empty one.
     */
    public static final List<ScanStep> DEFAULT_STEPS = SideSteps.defaultSteps;

    public final Context appContext;
    public final SessionManager sessionStore;
    public final ProofShareHelper resources;
    public final AutoScanConfig config;
    public final List<ScanStep> steps;
    /**
     * Maps each step key to its position in steps. It is built once in the constructor and used to
     * find file indexes and session slots; if two steps share a key, the later position wins.
     */
    public final HashMap<String, Integer> stepIndexByKey = new HashMap<>();
    /**
     * Counts successful saves per step key for this saver only. It lives in memory and is raised
     * only after a photo is fully registered.
     */
    public final HashMap<String, Integer> savedCountByKey = new HashMap<>();
    public final LastLocationHelper timestampProvider;
    /**
     * Set at the very end of ensureSession, so a failure partway leaves it false and the next save
     * tries to create the session again.
     */
    public boolean sessionSaved;

    public AutoScanSessionSaver(AutoScanCaptureActivity activity, AutoScanConfig config) {
        this.appContext = activity.getApplicationContext();
        this.sessionStore = new SessionManager(appContext);
        this.timestampProvider = new LastLocationHelper(appContext);
        this.resources = new ProofShareHelper(appContext, 0);
        this.config = config;
        // An empty configured list falls back to DEFAULT_STEPS, and the chosen list decides every
        // index below.
        this.steps = config.steps.isEmpty() ? DEFAULT_STEPS : config.steps;
        for (int index = 0; index < steps.size(); index++) {
            stepIndexByKey.put(steps.get(index).key, index);
        }
    }

    public synchronized boolean isReady() {
        // True only after ensureSession has completed and the store's checkNotLocked also passes.
        return sessionSaved && sessionStore.checkNotLocked();
    }

    public synchronized CaptureSaveResult saveStep(CaptureRecord record, ScanStep step, CameraFrame frame)
        throws IOException, NoSuchAlgorithmException, JSONException {
        int savedCount = savedCountByKey.containsKey(step.key)
            ? savedCountByKey.get(step.key)
            : 0;
        // Per-step cap: side segments and ROOF allow 2 photos, DAMAGE_DETAIL allows 20, and any
        // other step allows 1. For example, a second ROOF save passes with savedCount 1, and a
        // third throws.
        int maxPhotos = SideSteps.isSideSegment(step) || step == ScanStep.ROOF
            ? 2
            : step == ScanStep.DAMAGE_DETAIL ? 20 : 1;
        // The cap is checked before ensureSession, so a rejected step never creates a session.
        if (savedCount >= maxPhotos) {
            throw new IllegalStateException("AutoScan step already saved: " + step.key);
        }
        ensureSession();
        // A key that is absent from the active step list is rejected here, after the session
        // already exists.
        Integer maybeIndex = stepIndexByKey.get(step.key);
        if (maybeIndex == null) {
            throw new IllegalArgumentException("Unknown AutoScan step: " + step.key);
        }
        int stepIndex = maybeIndex;
        String label = resources.context.getString(step.labelRes);
        // The file is named from the step index and its localized label; the same pair later
        // builds the relative path and picks the session slot.
        File outputFile = sessionStore.newPhotoFile(stepIndex, label);
        try {
            // The image must be on disk before the two EXIF writers run, because each opens the
            // file by path and rewrites it.
            writeFrame(frame, outputFile);
            writeOrientation(frame.info.rotationDegrees(), outputFile);
            writeUserComment(outputFile, record);
            String relativePath = sessionStore.relativePathForStep(stepIndex, label, outputFile);
            // Location is sampled at save time, while the record keeps the timestamp taken at
            // capture.
            CapturedLocation location = timestampProvider.getCurrentLocation(System.currentTimeMillis());
            PhotoRecord photoRecord = PhotoRecordFactory.create(
                appContext,
                outputFile,
                relativePath,
                record.timestampMillis,
                location
            );
            sessionStore.setStepPhoto(stepIndex, label, photoRecord);
            // The count rises only after the photo is stored in the session, so any failure above
            // leaves the step open for a retry.
            savedCountByKey.put(step.key, savedCount + 1);
            return new CaptureSaveResult(
                record.withRelativePath(relativePath),
                sessionStore.getSessionId(),
                sessionStore.getSessionName(),
                outputFile,
                2
            );
        } catch (Exception exception) {
            // Do not leave a partially written photo behind
            if (outputFile.exists()) {
                outputFile.delete();
            }
            // Rethrows the original exception unchanged; Java allows this because each checked
            // type it can carry is declared by the method.
            throw exception;
        }
    }

    /**
     * Creates and configures the session once per saver. It is not synchronized itself; saveStep
     * calls it under the saver's lock.
     */
    public void ensureSession() throws IOException, JSONException {
        if (sessionSaved) {
            return;
        }
        String sessionName = resources.context.getString(
            R.string.ai_scan_session_name_format,
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date())
        );
        List<ScanStep> steps = this.steps;
        String[] stepLabels = new String[steps.size()];
        // Labels are resolved in step order, so label i of the session lines up with index i in
        // stepIndexByKey.
        for (int index = 0; index < steps.size(); index++) {
            stepLabels[index] = resources.getResourceString(steps.get(index));
        }
        List<String> labels = Arrays.asList(stepLabels);
        // Locking the SessionManager keeps session creation from interleaving with other code that
        // holds the same lock.
        synchronized (sessionStore) {
            sessionStore.createSession(sessionName, labels, null, "AI_SCAN");
        }
        SessionManager store = this.sessionStore;
        String templateId = config.templateId;
        String templateName = config.templateName;
        // The template fields change between beginUpdate and persist under one lock, so they are
        // persisted together.
        synchronized (store) {
            store.beginUpdate();
            store.templateId = SessionManager.normalizeValue(templateId);
            store.templateName = SessionManager.normalizeValue(templateName);
            store.templateSource = SessionManager.normalizeValue("built_in");
            store.persist();
        }
        // These limits mirror the caps in saveStep: roof 2, damage_detail 20, equipment_handover
        // 1. A key missing from the active step list is skipped.
        Integer roofIndex = stepIndexByKey.get("roof");
        if (roofIndex != null) {
            sessionStore.updateStepLimits(roofIndex, 0, 2, false);
        }
        Integer damageIndex = stepIndexByKey.get("damage_detail");
        if (damageIndex != null) {
            sessionStore.updateStepLimits(damageIndex, 0, 20, false);
        }
        Integer equipmentIndex = stepIndexByKey.get("equipment_handover");
        if (equipmentIndex != null) {
            sessionStore.updateStepLimits(equipmentIndex, 0, 1, false);
        }
        sessionSaved = true;
    }

    /**
     * Writes the frame as a JPEG file. JPEG frames are copied byte for byte, YUV_420_888 frames
     * are repacked to NV21 and encoded, and any other format goes to Logger2.fail.
     */
    public static void writeFrame(CameraFrame frame, File outputFile) throws IOException {
        int height = frame.height;
        int width = frame.width;
        CloseableImage imageProxy = frame.image;
        int format = imageProxy.getFormat();

        if (format == 256) {
            ImagePlane[] planes = imageProxy.getPlanes();
            if (planes.length == 0) {
                Logger2.fail("JPEG frame has no image planes");
                return;
            }
            // duplicate() has its own position, so reading the bytes does not move the camera
            // buffer's position.
            ByteBuffer buffer = planes[0].buffer().duplicate();
            byte[] jpegData = new byte[buffer.remaining()];
            buffer.get(jpegData);
            try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                outputStream.write(jpegData);
            }
            return;
        }

        if (format == 35) {
            // Repack YUV_420_888 planes into NV21 (Y plane, then interleaved V/U)
            byte[] yuvData = new byte[width * height + (width / 2) * (height / 2) * 2];
            // The buffer holds a full Y plane plus interleaved chroma at half width and half
            // height: 640x480 gives 307200 + 320*240*2 = 460800 bytes. Odd sizes round down in the
            // chroma part.
            ImagePlane[] planes = imageProxy.getPlanes();

            ImagePlane yPlane = planes[0];
            ByteBuffer yBuffer = yPlane.buffer().duplicate();
            int yRowStride = yPlane.rowStride();
            int yPixelStride = yPlane.pixelStride();
            int writeIndex = 0;

            for (int y = 0; y < height; y++) {
                int yOffset = y * yRowStride;
                for (int x = 0; x < width; x++) {
                    // Each luma byte is read through the row stride and pixel stride, so row
                    // padding in the source is skipped. An index past the buffer limit writes 0
                    // instead of throwing.
                    int bufferIndex = yPixelStride * x + yOffset;
                    yuvData[writeIndex++] = (bufferIndex >= 0 && bufferIndex < yBuffer.limit())
                        ? yBuffer.get(bufferIndex)
                        : 0;
                }
            }

            ImagePlane uPlane = planes[1];
            ImagePlane vPlane = planes[2];
            ByteBuffer uBuffer = uPlane.buffer().duplicate();
            ByteBuffer vBuffer = vPlane.buffer().duplicate();
            int uRowStride = uPlane.rowStride();
            int vRowStride = vPlane.rowStride();
            int uPixelStride = uPlane.pixelStride();
            int vPixelStride = vPlane.pixelStride();

            // Chroma runs at half resolution, and each output pair is V then U, the NV21 order. A
            // plane with pixel stride 2 is read every second byte.
            for (int y = 0; y < height / 2; y++) {
                int uOffset = uRowStride * y;
                int vOffset = vRowStride * y;
                for (int x = 0; x < width / 2; x++) {
                    int vBufferIndex = vPixelStride * x + vOffset;
                    yuvData[writeIndex++] = (vBufferIndex >= 0 && vBufferIndex < vBuffer.limit())
                        ? vBuffer.get(vBufferIndex)
                        : 0;

                    int uBufferIndex = uPixelStride * x + uOffset;
                    yuvData[writeIndex++] = (uBufferIndex >= 0 && uBufferIndex < uBuffer.limit())
                        ? uBuffer.get(uBufferIndex)
                        : 0;
                }
            }

            YuvImage yuvImage = new YuvImage(yuvData, 17, frame.width, frame.height, null);
            try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                // Encodes the whole frame at quality 92. A false return becomes an exception,
                // which makes saveStep delete the file.
                if (!yuvImage.compressToJpeg(new Rect(0, 0, width, height), 92, outputStream)) {
                    throw new IllegalStateException("Could not encode AutoScan frame");
                }
            }
            return;
        }

        Logger2.fail(StringConcat.prefixed(format, "Unsupported AutoScan image format: "));
    }

    public static void writeOrientation(int rotationDegrees, File photoFile) throws IOException {
        ExifStreamReader exif = new ExifStreamReader(photoFile.getAbsolutePath());
        // Folds any angle into 0..359, so -90 gives 270 and 450 gives 90. Only 90, 180 and 270 get
        // a rotation tag (EXIF 6, 3, 8); every other value, including 0 or 45, is written as 1,
        // the normal orientation.
        int normalized = ((rotationDegrees % 360) + 360) % 360;
        int exifOrientation;
        if (normalized == 90) {
            exifOrientation = 6;
        } else if (normalized == 180) {
            exifOrientation = 3;
        } else if (normalized == 270) {
            exifOrientation = 8;
        } else {
            exifOrientation = 1;
        }
        exif.setAttribute("Orientation", String.valueOf(exifOrientation));
        exif.saveAttributes();
    }

    /**
     * Stores capture metadata as a JSON string in the EXIF UserComment tag. Optional fields are
     * left out rather than filled with placeholders: a negative photo quality score, a blank
     * guidance reason and a null heading are all omitted.
     */
    public static void writeUserComment(File photoFile, CaptureRecord record)
        throws IOException, JSONException {
        JSONObject metadata = new JSONObject();
        metadata.put("scanMode", "AI_SCAN");
        metadata.put("stepKey", record.stepKey);
        metadata.put("sideSegmentIndex", record.sideSegmentIndex);
        metadata.put("sideSegmentKey", record.sideSegmentKey);
        metadata.put("qualityScore", record.qualityScore);
        metadata.put("frameIndex", record.frameIndex);
        metadata.put("timestampMillis", record.timestampMillis);
        metadata.put("manualCapture", record.manualCapture);
        if (record.photoQualityScore >= 0.0f) {
            metadata.put("yoloPhotoQualityScore", record.photoQualityScore);
        }
        metadata.put("yoloTargetVisible", record.targetVisible);
        metadata.put("yoloCaptureReady", record.captureReady);
        if (!record.guidanceReason.trim().isEmpty()) {
            metadata.put("yoloGuidanceReason", record.guidanceReason);
        }
        Float heading = record.relativeHeadingDegrees;
        if (heading != null) {
            metadata.put("relativeHeadingDegrees", heading);
        }

        // Opens the EXIF data a second time after writeOrientation has saved, so both tags end up
        // in the file.
        ExifStreamReader exif = new ExifStreamReader(photoFile.getAbsolutePath());
        exif.setAttribute("UserComment", metadata.toString());
        exif.saveAttributes();
    }
}
