/*
 * Gathers several small implementations with no instance state in one class, exposed as ten shared
 * instances: session export helpers, a postview image-to-Bitmap converter, CamcorderProfile
 * lookups, message-info lookup, an executor-holder factory and several no-op or constant
 * callbacks. For export, createExportData runs first: it walks the session directory and stamps an
 * export id and time. buildManifest then turns that result and the session manager's metadata into
 * a JSON manifest with a SHA-256 hash for each file. The other members do not depend on each
 * other.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.CamcorderProfile;
import android.os.Looper;

import androidx.camera.core.ImageProcessingUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraCompatAdapter implements ComponentFactory2, SubtitleDecoderFactory, AsyncTransform, ProfileSource, SupplierRole, MessageInfoSource, SnapshotSource, ErrorCallback, ExtractorOutput, EventSink, AutoCloseable {

    public static final CameraCompatAdapter FIRST_INSTANCE = new CameraCompatAdapter();
    public static final CameraCompatAdapter SECOND_INSTANCE = new CameraCompatAdapter();
    public static final CameraCompatAdapter THIRD_INSTANCE = new CameraCompatAdapter();
    public static final CameraCompatAdapter FOURTH_INSTANCE = new CameraCompatAdapter();
    public static final CameraCompatAdapter FIFTH_INSTANCE = new CameraCompatAdapter();
    public static final CameraCompatAdapter SIXTH_INSTANCE = new CameraCompatAdapter();
    public static final CameraCompatAdapter SEVENTH_INSTANCE = new CameraCompatAdapter();
    public static final CameraCompatAdapter EIGHTH_INSTANCE = new CameraCompatAdapter();
    public static final CameraCompatAdapter NINTH_INSTANCE = new CameraCompatAdapter();
    public static final CameraCompatAdapter TENTH_INSTANCE = new CameraCompatAdapter();

    /**
     * Null template strings become empty strings so that every manifest key is present in the
     * JSON.
     */
    public static JSONObject buildManifest(SessionManager sessionManager, SessionInfo exportData) throws IOException, NoSuchAlgorithmException, JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("manifest_version", 2);
        jSONObject.put("export_id", exportData.exportId);
        jSONObject.put("exported_at_unix_ms", exportData.exportedAtUnixMs);
        jSONObject.put("exported_at_iso", exportData.exportedAtIso);
        jSONObject.put("session_id", sessionManager.getSessionId());
        jSONObject.put("session_name", sessionManager.getSessionName());
        jSONObject.put("session_mode", sessionManager.getSessionMode());
        jSONObject.put("session_created_at_unix_ms", sessionManager.getCreatedAtMillis());
        jSONObject.put("session_json_sha256", FileHashes.sha256(exportData.sessionJsonFile));
        String templateId = sessionManager.getTemplateId();
        if (templateId == null) templateId = "";
        jSONObject.put("template_id", templateId);
        String templateName = sessionManager.getTemplateName();
        if (templateName == null) templateName = "";
        jSONObject.put("template_name", templateName);
        String flavor;
        // Each of these four fields is read in its own synchronized block after checkSessionReady.
        // Each read therefore sees a ready session, but the four values are not taken together as
        // one snapshot.
        synchronized (sessionManager) {
            sessionManager.checkSessionReady();
            String str = sessionManager.templateFlavorId;
            flavor = str != null ? str : "";
        }
        jSONObject.put("template_flavor_id", flavor);
        String source;
        synchronized (sessionManager) {
            sessionManager.checkSessionReady();
            String str2 = sessionManager.templateSource;
            source = str2 != null ? str2 : "";
        }
        jSONObject.put("template_source", source);
        String linkedSessionId;
        synchronized (sessionManager) {
            sessionManager.checkSessionReady();
            String str3 = sessionManager.linkedSessionId;
            linkedSessionId = str3 != null ? str3 : "";
        }
        jSONObject.put("linked_session_id", linkedSessionId);
        String relation;
        synchronized (sessionManager) {
            sessionManager.checkSessionReady();
            String str4 = sessionManager.linkedSessionRelation;
            relation = str4 != null ? str4 : "";
        }
        jSONObject.put("linked_session_relation", relation);
        
        JSONObject subjectObj = new JSONObject();
        // Null subject values become empty strings, because JSONObject.put with a null value
        // removes the key instead of storing it.
        for (Map.Entry entry : sessionManager.getSubjectFields().entrySet()) {
            Object value = entry.getValue();
            subjectObj.put((String) entry.getKey(), (value != null ? value : ""));
        }
        jSONObject.put("subject_fields", subjectObj);
        
        JSONArray filesArr = new JSONArray();
        for (File f : (List<File>) exportData.files) {
            JSONObject fileObj = new JSONObject();
            fileObj.put("name", f.getName());
            // Strips the export-root prefix and a leading separator, then switches to forward
            // slashes: with root /s, the file /s/photos/a.jpg gives photos/a.jpg. A path that does
            // not start with the root falls back to the bare file name.
            String baseAbsolutePath = exportData.rootDir.getAbsolutePath();
            String currentAbsolutePath = f.getAbsolutePath();
            String relativePath;
            if (currentAbsolutePath.startsWith(baseAbsolutePath)) {
                relativePath = currentAbsolutePath.substring(baseAbsolutePath.length());
                if (relativePath.startsWith(File.separator)) {
                    relativePath = relativePath.substring(1);
                }
                relativePath = relativePath.replace(File.separatorChar, '/');
            } else {
                relativePath = f.getName();
            }
            fileObj.put("relative_path", relativePath);
            fileObj.put("size_bytes", f.length());
            fileObj.put("sha256", FileHashes.sha256(f));
            filesArr.put(fileObj);
        }
        jSONObject.put("files", filesArr);
        // The count comes from the same list as the files array, so the two agree.
        jSONObject.put("file_count", exportData.files.size());
        return jSONObject;
    }

    /**
     * A single currentTimeMillis reading feeds the unix-ms value, the ISO string and the export
     * id, so all three describe the same instant. Both formats use Locale.US for ASCII digits and
     * the default time zone, whose offset the ISO string records via Z. The id is the
     * yyyyMMdd_HHmmss stamp, an underscore and the session id.
     */
    public static SessionInfo createExportData(SessionManager sessionManager) {
        File sessionDir = sessionManager.getSessionDir();
        File sessionJsonFile;
        synchronized (sessionManager) {
            sessionManager.checkSessionReady();
            sessionJsonFile = sessionManager.sessionJsonFile;
        }
        ArrayList arrayList = new ArrayList();
        collectFiles(sessionDir, arrayList);
        // collectFiles only orders entries within each directory; this sort of the flat list
        // decides the final order.
        arrayList.sort(Comparator.comparing(new KeyFunction(9)));
        long currentTimeMillis = System.currentTimeMillis();
        String str = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(currentTimeMillis));
        String str2 = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(currentTimeMillis)) + "_" + sessionManager.getSessionId();
        return new SessionInfo(str2, currentTimeMillis, str, sessionDir, sessionJsonFile, arrayList);
    }

    /**
     * Walks the tree depth-first and appends regular files only; a directory's files go in where
     * that directory falls in its parent's sorted listing. listFiles returns null for a path that
     * is not a readable directory, so such paths and empty directories add nothing.
     */
    public static void collectFiles(File file, ArrayList arrayList) {
        File[] listFiles = file.listFiles();
        if (listFiles == null || listFiles.length == 0) {
            return;
        }
        Arrays.sort(listFiles, Comparator.comparing(new KeyFunction(10)));
        for (File file2 : listFiles) {
            if (file2.isDirectory()) {
                collectFiles(file2, arrayList);
            } else {
                arrayList.add(file2);
            }
        }
    }

    /**
     * A thread without a Looper gets null from myLooper and so reports false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Ignores its argument and returns an already-completed future holding Boolean.TRUE.
     */
    @Override
    public PendingFuture toFuture(Object obj) {
        return FutureHelpers.immediateFuture(Boolean.TRUE);
    }

    /**
     * Turns a postview image into an upright Bitmap and closes the input image after conversion.
     * An UnsupportedOperationException from either path is rethrown as ImageConversionException,
     * while the invalid-format IllegalArgumentException passes through unchanged. The temporary
     * reader is closed in finally however the method exits.
     */
    public Object convertToBitmap(Object obj) throws Exception {
        PostviewInput input = (PostviewInput) obj;
        int format = input.format;
        Object image = input.image;
        int rotationDegrees = input.rotationDegrees;
        ClosableImageReader reader = null;
        Bitmap bitmap;
        try {
            // 35 is YUV_420_888
            if (format == 35) {
                CameraImage yuvImage = (CameraImage) image;
                // At 90 or 270 degrees the sides swap: a 640x480 image rotated 90 needs a 480x640
                // reader. The direct buffer holds four bytes per source pixel, so 640*480*4 =
                // 1,228,800 bytes.
                boolean rotated = rotationDegrees % 180 != 0;
                int width = rotated ? yuvImage.getHeight() : yuvImage.getWidth();
                int height = rotated ? yuvImage.getWidth() : yuvImage.getHeight();
                reader = new ClosableImageReader(androidx.camera.core.ImageReaderProxys.createIsolatedReader(width, height, 1, 2));
                androidx.camera.core.ImageProxy rgbImage = ImageProcessingUtil.convertYUVToRGB(yuvImage, reader,
                        ByteBuffer.allocateDirect(yuvImage.getWidth() * yuvImage.getHeight() * 4), rotationDegrees, false);
                // The YUV image is closed before the null check, so it is released even when
                // conversion returns null.
                yuvImage.close();
                if (rgbImage == null) {
                    throw new ImageConversionException("Can't covert YUV to RGB", null);
                }
                bitmap = BitmapUtils.toBitmap(rgbImage);
                rgbImage.close();
                ClosableImageReader usedReader = reader;
            } else {
                // 256 is JPEG, 4101 is JPEG_R
                if (format != 256 && format != 4101) {
                    throw new IllegalArgumentException("Invalid postview image format : " + format);
                }
                // The JPEG is decoded without rotation, then createBitmap applies the rotation
                // matrix with filtering, giving the bitmap rotated bounds.
                CameraImage jpegImage = (CameraImage) image;
                Bitmap decoded = BitmapUtils.toBitmap(jpegImage);
                jpegImage.close();
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationDegrees);
                bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            }
        } catch (UnsupportedOperationException e) {
            // The message names the source kind from the format: YUV for 35, JPEG for anything
            // else.
            String kind = format == 35 ? "YUV" : "JPEG";
            throw new ImageConversionException("Can't convert " + kind + " to bitmap", e);
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return bitmap;
    }

    /**
     * Delegates directly to CamcorderProfile.get; hasProfile likewise delegates to
     * CamcorderProfile.hasProfile.
     */
    @Override
    public CamcorderProfile getCamcorderProfile(int i, int i2) {
        return CamcorderProfile.get(i, i2);
    }

    @Override
    public Object create(GalleryLayoutHelper galleryLayoutHelper) {
        // Looks up the Executor bound under the BackgroundQualifier key. The getClass call throws
        // NullPointerException if nothing was resolved, before the value is wrapped in an
        // ExecutorHolder.
        Object resolved = galleryLayoutHelper.get(new DependencyKey(BackgroundQualifier.class, Executor.class));
        resolved.getClass();
        return new ExecutorHolder((Executor) resolved);
    }

    /**
     * A class that is not a MessageLite is passed to Logger2.fail and then null is returned. For
     * message classes the info comes from the default instance's dynamicMethod(3); any exception
     * is reported and null returned, so callers must handle null.
     */
    @Override
    public MessageInfo getMessageInfo(Class cls) {
        if (!MessageLite.class.isAssignableFrom(cls)) {
            Logger2.fail("Unsupported message type: ".concat(cls.getName()));
            return null;
        }

        try {
            return (MessageInfo) MessageLite.getDefaultInstance(cls.asSubclass(MessageLite.class)).dynamicMethod(3);
        } catch (Exception e) {
            MessageSender.reportError("Unable to get message info for ".concat(cls.getName()), e);
            return null;
        }
    }

    @Override
    public boolean isMessageType(Class cls) {
        return MessageLite.class.isAssignableFrom(cls);
    }

    /**
     * Returns the shared EmptyState.INSTANCE on every call.
     */
    @Override
    public Object get() {
        return EmptyState.INSTANCE;
    }

    /**
     * Does nothing, as do close, onEvent and onConfigure.
     */
    @Override
    public void reset() {
    }

    @Override
    public boolean hasProfile(int i, int i2) {
        return CamcorderProfile.hasProfile(i, i2);
    }

    /**
     * Reports no recorder info, and isSupported and acceptsText answer false for any input.
     */
    @Override
    public CollectionSnapshot getRecorderInfo(int i) {
        return null;
    }

    @Override
    public boolean isSupported(int i) {
        return false;
    }

    public boolean acceptsText(CharSequence charSequence) {
        return false;
    }

    @Override
    public void close() {
    }

    /**
     * Each call returns a new DiscardingTrackOutput, whatever ids are passed.
     */
    @Override
    public SampleTrackOutput createInstance(int i, int i2) {
        return new DiscardingTrackOutput();
    }

    @Override
    public void onEvent(int i, Object obj) {
    }

    @Override
    public void onConfigure(SeekInfo seekInfo) {
    }
}
