package unnamed;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.view.ActionMode;
import android.view.Menu;
import android.view.Surface;
import android.view.ViewGroup;

import androidx.work.impl.WorkDatabase;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several callback and provider interfaces at once. Which of them an instance can
 * actually serve depends on kind and on what its constructor put into primary and secondary.
 */
public class ProofPackageStore implements AsyncContinuation, FutureListener, GlObjectsProvider, InstanceProvider,
        TimeReader, StackTrimmer, MarkerFile, ActionModeHost {
    /**
     * Shared-preferences key under which all package records live as one JSON object, each entry
     * keyed by group id. loadRecords reads it, and markExternallySaved rewrites it whole.
     */
    private static final String KEY = "proof_group_package_records_v1";

    /**
     * Selects the role. Constructors set it, and the switch statements in onSuccess, onFailure,
     * get and toString branch on it. It is final, so an instance keeps its role for life.
     */
    public final int kind;
    /**
     * These slots are untyped, public and mutable. getInstallationFile fills primary lazily,
     * getOffloadSupport caches a Boolean in secondary, and updateValues replaces secondary, so
     * their contents can change after construction.
     */
    public Object primary;
    public Object secondary;

    /**
     * Creates self-contained state for kinds 12, 15, 17, 18 and 29. Any other kind leaves both
     * slots null.
     */
    public ProofPackageStore(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                // Kind 12: primary is the share context handed to GlUtils.createContext. Secondary
                // collects the contexts createContext makes, so release can destroy them later.
                primary = EGL14.EGL_NO_CONTEXT;
                secondary = new ArrayList<>();
                return;
            case 15:
                // Kind 15: primary maps keys to key lists that updateValues consults. updateValues
                // also replaces the starting empty KeyValueSet in secondary.
                primary = new HashMap<>();
                secondary = KeyValueSet.EMPTY;
                return;
            case 17:
                {
                    // Kind 17: primary lists digit bytes in value order, and secondary becomes the
                    // reverse lookup used by decodeHex. The byte at position i of primary decodes
                    // to i.
                    primary = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
                    byte[] lookup = new byte[128];
                    secondary = lookup;
                    int digit = 0;
                    for (int index = 0; index < 128; index++) {
                        // Every slot starts at -1, so a byte absent from primary reads back as -1,
                        // which decodeHex treats as an invalid character. The 128 slots cover only
                        // values below 128, which is why decodeHex checks the range first.
                        lookup[index] = -1;
                    }
                    while (true) {
                        byte[] digits = (byte[]) primary;
                        if (digit >= digits.length) {
                            break;
                        }
                        // Stores the position as the value; for example, the byte at index 12 of
                        // primary maps to 12. The loop re-reads primary on each pass and stops at
                        // its length, 16.
                        lookup[digits[digit]] = (byte) digit;
                        digit++;
                    }
                    // Upper-case hex letters decode like their lower-case forms.
                    lookup[65] = lookup[97];
                    lookup[66] = lookup[98];
                    lookup[67] = lookup[99];
                    lookup[68] = lookup[100];
                    lookup[69] = lookup[101];
                    lookup[70] = lookup[102];
                    return;
                }
            case 18:
                primary = new ArrayList<>();
                secondary = new ArrayList<>();
                return;
            case 29:
                // Kind 29: addAnimator registers the one listener group in secondary on every
                // animator it is given and appends an entry to the list in primary.
                primary = new ArrayList<>();
                secondary = new AnimationListenerGroup();
                return;
            default:
                return;
        }
    }

    /**
     * Sets both slots directly for any kind. Note the parameter order: second is stored in
     * secondary before first goes to primary.
     */
    public ProofPackageStore(int kind, Object second, Object first, boolean flag) {
        this.kind = kind;
        secondary = second;
        primary = first;
    }

    /**
     * Kind 11 keeps the application context, or null for a null context. Any other kind needs a
     * non-null context. It stores the application context plus the presentations directory under
     * the files dir, which createPresentation, deleteStaleFiles and writeMetadata rely on.
     */
    public ProofPackageStore(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                primary = context == null ? null : context.getApplicationContext();
                return;
            default:
                {
                    Context applicationContext = context.getApplicationContext();
                    primary = applicationContext;
                    secondary = new File(applicationContext.getFilesDir(), "proof_camera/presentations");
                    return;
                }
        }
    }

    /**
     * Kind 7: createCaptureSession opens sessions on this device and delivers their callbacks on
     * the handler held by handlerHolder. A null device throws at once.
     */
    public ProofPackageStore(CameraDevice device, HandlerHolder handlerHolder) {
        kind = 7;
        Objects.requireNonNull(device);
        primary = device;
        secondary = handlerHolder;
    }

    /**
     * Kind 0: getLongValue queries the database directly, while insertPreference writes through
     * the insert adapter built on the same database.
     */
    public ProofPackageStore(WorkDatabase database) {
        kind = 0;
        primary = database;
        secondary = new PreferenceInsertAdapter(database);
    }

    /**
     * Kind 24: primary holds the private preferences where package records are stored. Secondary
     * holds the package directory that removeSuperseded checks a previous package against before
     * deleting it.
     */
    public ProofPackageStore(ProofCameraActivity activity) {
        this.kind = 24;
        SharedPreferences prefs = activity.getSharedPreferences(
                "proof_camera",
                Context.MODE_PRIVATE
        );
        File directory = new File(
                activity.getFilesDir(),
                "proof_camera/packages"
        );
        this.primary = prefs;
        this.secondary = directory;
    }

    /**
     * Kind 22: add appends name=value strings to the list in primary, and toString prints them
     * after the simple class name of target.
     */
    public ProofPackageStore(Object target) {
        kind = 22;
        secondary = target;
        primary = new ArrayList<>();
    }

    /**
     * Same slots as the four-argument constructor, but in first, kind, second order. The static
     * EMPTY instance is built through it with kind 1.
     */
    public ProofPackageStore(Object first, int kind, Object second) {
        this.kind = kind;
        primary = first;
        secondary = second;
    }

    /**
     * Kind 25: an empty quality list is accepted only with a fallback other than NONE. The list is
     * copied and wrapped, so later changes to the caller's list don't reach primary, and writes
     * through primary throw.
     */
    public ProofPackageStore(List qualities, FallbackRule fallbackStrategy) {
        kind = 25;
        Checks.argument("No preferred quality and fallback strategy.",
                !qualities.isEmpty() || fallbackStrategy != FallbackRule.NONE);
        primary = Collections.unmodifiableList(new ArrayList<>(qualities));
        secondary = fallbackStrategy;
    }

    /**
     * Kind 21: keeps a frozen copy of the items alongside the caller's indices array, which is
     * stored as given.
     */
    public ProofPackageStore(SourceItems items, int[] indices) {
        kind = 21;
        primary = FrozenLists.copyOf(items);
        secondary = indices;
    }

    /**
     * Kind 23: primary stays null until getInstallationFile derives the installation file from
     * app.
     */
    public ProofPackageStore(AppInstance app) {
        kind = 23;
        secondary = app;
    }

    /**
     * Kind 20: trim consults the strategies in primary and falls back to the TrimStrategy in
     * secondary.
     */
    public ProofPackageStore(StackTrimmer[] strategies) {
        kind = 20;
        primary = strategies;
        secondary = new TrimStrategy(21);
    }

    /**
     * Returns an empty object when the key is missing, blank or holds text that fails to parse, so
     * callers get an object rather than null. Bad stored text is only logged and stays in place.
     */
    public JSONObject loadRecords() {
        String raw = ((SharedPreferences) primary).getString(KEY, null);

        if (raw == null || raw.trim().isEmpty())
            return new JSONObject();

        try {
            return new JSONObject(raw);
        } catch (Exception e) {
            Log.w(
                    "ProofPackageStore",
                    "Ignoring invalid Proof Group package records",
                    e
            );

            return new JSONObject();
        }
    }

    /**
     * Returns null when the group has no entry, its entry isn't an object, or the entry fails
     * recordFromJson's completeness check.
     */
    public PackageRecord getRecord(String groupId) {
        return recordFromJson(
                loadRecords().optJSONObject(groupId)
        );
    }

    /**
     * Static, so records can be read from any JSON source. The four text fields are trimmed and
     * must all be non-empty. For example, groupId " g1 " yields "g1", while a blank fileName makes
     * the whole record null. Missing timestamps default to 0.
     */
    public static PackageRecord recordFromJson(JSONObject object) {
        if (object != null) {
            String groupId = object.optString("groupId", "").trim();
            String packagePath = object.optString("packagePath", "").trim();
            String fileName = object.optString("fileName", "").trim();
            String groupRevision = object.optString("groupRevision", "").trim();
            if (!groupId.isEmpty() && !packagePath.isEmpty() && !fileName.isEmpty() && !groupRevision.isEmpty()) {
                return new PackageRecord(groupId, packagePath, fileName, object.optLong("createdAtMillis", 0L),
                        groupRevision, object.optLong("externallySavedAtMillis", 0L));
            }
        }
        return null;
    }

    /**
     * Finds the first stored record whose trimmed packagePath equals packagePath exactly and
     * rewrites it with the new save time. If no record matches, nothing is written. Any failure,
     * including a JSON error, is logged and swallowed, so the caller can't tell whether the mark
     * was stored.
     */
    public void markExternallySaved(
            String packagePath,
            long savedAtMillis
    ) {
        try {
            JSONObject records = loadRecords();
            Iterator<String> keys = records.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject json = records.optJSONObject(key);
                PackageRecord record = recordFromJson(json);

                if (record != null && record.packagePath.equals(packagePath)) {
                    // The entry is rebuilt from the parsed record, so only the six known fields
                    // survive. Any other keys the stored entry carried are dropped.
                    JSONObject updated = new JSONObject();
                    updated.put("groupId", record.groupId);
                    updated.put("packagePath", record.packagePath);
                    updated.put("fileName", record.fileName);
                    updated.put("createdAtMillis", record.createdAtMillis);
                    updated.put("groupRevision", record.groupRevision);
                    updated.put("externallySavedAtMillis", savedAtMillis);

                    // Replacing the value of an existing key adds no keys. The method returns
                    // right after the commit, so the key iterator is not advanced again after the
                    // change.
                    records.put(key, updated);

                    ((SharedPreferences) primary).edit()
                            .putString(KEY, records.toString())
                            .commit();

                    return;
                }
            }
        } catch (Exception e) {
            Log.w(
                    "ProofPackageStore",
                    "Could not mark package as externally saved",
                    e
            );
        }
    }


    /**
     * Canonical paths resolve .. segments and symbolic links before the prefix test. The trailing
     * separator stops a sibling directory whose name merely begins with the files dir's name from
     * matching. Directories and missing paths return false because isFile must hold. Needs a
     * Context in primary.
     */
    public boolean isAppOwned(File file) throws IOException {
        String root = ((Context) primary).getFilesDir().getCanonicalPath() + File.separator;
        return file.isFile() && file.getCanonicalPath().startsWith(root);
    }

    /**
     * Writes the same six keys that recordFromJson reads, so a record round-trips through the two.
     * A JSON error propagates to the caller.
     */
    public static JSONObject toJson(PackageRecord record) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("groupId", record.groupId);
        object.put("packagePath", record.packagePath);
        object.put("fileName", record.fileName);
        object.put("createdAtMillis", record.createdAtMillis);
        object.put("groupRevision", record.groupRevision);
        object.put(
                "externallySavedAtMillis",
                record.externallySavedAtMillis
        );
        return object;
    }

    /**
     * Double-checked lazy creation. The unsynchronized test skips locking once primary is set, and
     * the second test inside the lock keeps two threads from both building the file. The name
     * embeds the app's persistenceKey, so each app instance gets its own file in the files dir.
     */
    public File getInstallationFile() {
        if ((File) primary == null) {
            synchronized (this) {
                if ((File) primary == null) {
                    AppInstance app = (AppInstance) secondary;
                    app.ensureAlive();
                    File filesDir = app.context.getFilesDir();
                    this.primary = new File(
                            filesDir,
                            "PersistedInstallation."
                                    + ((AppInstance) secondary).persistenceKey() + ".json"
                    );
                }
            }
        }

        return (File) primary;
    }

    /**
     * Serializes the entry and writes it to a fresh temp file in the files dir. The temp file is
     * then renamed over the installation file, so the target is replaced in one step rather than
     * rewritten in place. Status is stored as its ordinal. JSON and I/O errors are caught and
     * dropped without any report.
     */
    public void persistInstallation(InstallationEntry appInstallation){
        JSONObject json = new JSONObject();
        try {
            json.put("Fid", appInstallation.fid);
            json.put("Status", IntEnums.ordinal(appInstallation.status));
            json.put("AuthToken", appInstallation.authToken);
            json.put("RefreshToken", appInstallation.refreshToken);
            json.put("TokenCreationEpochInSecs", appInstallation.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", appInstallation.expiresInSecs);
            json.put("FisError", appInstallation.fisError);

            AppInstance app = (AppInstance) secondary;
            app.ensureAlive();
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir());
            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                fos.write(json.toString().getBytes("UTF-8"));
            }

            if(!tempFile.renameTo(getInstallationFile())){
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }

        }catch(JSONException | IOException ex){
        }

    }

    /**
     * Reads the installation file and rebuilds an entry from it. A missing, unreadable or
     * unparsable file is treated as an empty object, so every field falls back to its default and
     * status becomes 0.
     */
    public InstallationEntry readPersistedInstallation() {
        File installationFile = getInstallationFile();
        JSONObject jsonObject;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try (FileInputStream fis = new FileInputStream(installationFile)) {
            // Copies the file in 16 KB chunks until read returns -1. The collected bytes are then
            // decoded with the platform default charset.
            byte[] buffer = new byte[16384];
            while (true) {
                int readBytes = fis.read(buffer, 0, buffer.length);
                if (readBytes < 0) {
                    break;
                }
                bos.write(buffer, 0, readBytes);
            }

            jsonObject = new JSONObject(bos.toString());
        } catch (IOException | JSONException ex) {
            jsonObject = new JSONObject();
        }

        String fid = jsonObject.optString("Fid", null);
        int status = jsonObject.optInt("Status", 0);
        String authToken = jsonObject.optString("AuthToken", null);
        String refreshToken = jsonObject.optString("RefreshToken", null);
        long tokenCreationEpoch = jsonObject.optLong("TokenCreationEpochInSecs", 0);
        long expiresIn = jsonObject.optLong("ExpiresInSecs", 0);
        String fisError = jsonObject.optString("FisError", null);

        int initialStatus = InstallationEntry.INITIAL_STATUS;
        // Both flag bits are set from constants, so flags is 3. Bit 1 stands for expiresInSecs and
        // bit 2 for tokenCreationEpochInSecs, as the messages below show.
        byte flags = (byte) ((byte) (0 | 2) | 1);
        // Maps the stored ordinal through IntEnums.values(5). An ordinal outside that array's
        // range throws ArrayIndexOutOfBoundsException here. A result of 0 skips to NullChecks.fail
        // and returns null.
        int registrationStatus = IntEnums.values(5)[status];
        if (registrationStatus != 0) {
            byte setFlags = (byte) ((byte) (flags | 2) | 1);
            if (setFlags == 3 && registrationStatus != 0) {
                return new InstallationEntry(
                        fid,
                        registrationStatus,
                        authToken,
                        refreshToken,
                        expiresIn,
                        tokenCreationEpoch,
                        fisError
                );
            }
            StringBuilder missing = new StringBuilder();
            if (registrationStatus == 0) {
                missing.append(" registrationStatus");
            }
            if ((setFlags & 1) == 0) {
                missing.append(" expiresInSecs");
            }
            if ((setFlags & 2) == 0) {
                missing.append(" tokenCreationEpochInSecs");
            }
            Logger2.stateError(TextJoin.joinBuilder("Missing required properties:", missing));
            return null;
        }
        NullChecks.fail("Null registrationStatus");
        return null;
    }

    /**
     * Deletes file only when its canonical path lies under the files dir and the file exists.
     * Canonicalization errors and the result of delete are ignored, so the call reports nothing
     * about whether the file is gone. This lets the failure and finally paths of
     * createPresentation and writeJsonAtomically call it without raising an exception from within.
     */
    public void deleteInternalFile(File file) {
        try {
            String root = ((Context) primary).getFilesDir().getCanonicalPath() + File.separator;

            if (
                    file.getCanonicalPath().startsWith(root) &&
                            file.exists()
            ) {
                file.delete();
            }
        } catch (Exception ignored) {}
    }

    public void removeSuperseded(
            PackageRecord previous,
            PackageRecord current
    ) {
        // Build-flavor check: the comparison holds for the "proofcamera" flavor, so nothing is removed there.
        if (
                "proofcamera".equalsIgnoreCase("proofcamera".toLowerCase()) ||
                        previous == null ||
                        previous.packagePath.equals(current.packagePath)
        ) {
            return;
        }

        File file = previous.file();
        boolean internal = false;

        // The previous package must sit strictly inside the package directory in secondary. The
        // appended separator excludes the directory itself and siblings that only share a name
        // prefix. A canonicalization failure leaves internal false, so nothing is deleted.
        try {
            internal = file.getCanonicalPath().startsWith(
                    ((File) secondary).getCanonicalPath() + File.separator
            );
        } catch (Exception ignored) {}

        if (!internal) {
            return;
        }

        File superseded = previous.file();

        // Logs only when an existing file can't be removed. A file that is already gone is not
        // treated as an error.
        if (superseded.exists() && !superseded.delete()) {
            Log.w(
                    "ProofPackageStore",
                    "Could not remove superseded internal package: " + superseded
            );
        }
    }



    /**
     * Returns a previously rendered presentation only when its files and sidecar JSON still match
     * this proof, its current source hash and the overlay snapshot. Otherwise null tells
     * createPresentation to render again. Any exception, including the audio and aspect checks
     * below throwing, also ends in null.
     */
    public static final VideoProofRecord
    loadExistingPresentation(
            ProofRecord proof,
            String sourceSha256,
            ProofCameraHelper snapshot,
            File videoFile,
            File metadataFile
    ) {
        // holder carries the overlay snapshot's SHA-256 text. createPresentation also takes its
        // first 16 characters for the file name.
        String overlaySha256 = (String) snapshot.holder;

        try {
            if (!videoFile.isFile()
                    || videoFile.length() <= 0L
                    || !metadataFile.isFile()) {
                return null;
            }

            JSONObject json = new JSONObject(new String(
                    Files.readAllBytes(metadataFile.toPath()),
                    StandardCharsets.UTF_8
            ));

            JSONObject source = json.optJSONObject("derivedFrom");
            // Cheap field checks run first, and || short-circuits, so the full-file hash below is
            // computed only once every field matches. fileSizeBytes defaults to -1, so a missing
            // size can't equal the positive length already required above.
            if (
                    json.optInt("schemaVersion", 0) != 2
                            || !"derived_presentation".equals(
                            json.optString("mediaRole")
                    )
                            || !proof.id.equals(
                            json.optString("sourceProofId")
                    )
                            || source == null
                            || !"primary_evidence".equals(
                            source.optString("mediaRole")
                    )
                            || !proof.id.equals(
                            source.optString("sourceProofId")
                    )
                            || !sourceSha256.equalsIgnoreCase(
                            source.optString("sha256")
                    )
                            || 1 != json.optInt(
                            "overlayMetadataSnapshotVersion",
                            -1
                    )
                            || !overlaySha256.equalsIgnoreCase(
                            json.optString("overlayMetadataSnapshotSha256")
                    )
                            || videoFile.length() != json.optLong(
                            "fileSizeBytes",
                            -1L
                    )) {
                return null;
            }

            // Recomputes the video's hash, so a file changed after its JSON was written is not
            // reused, even when its size still matches.
            String sha256 = FileHashes.sha256(videoFile);

            if (!sha256.equalsIgnoreCase(
                    json.optString("sha256")
            )) {
                return null;
            }

            FileInfo sourceInfo =
                    probeVideoMetadata(proof.mediaFile);

            FileInfo outputInfo =
                    probeVideoMetadata(videoFile);
            int sourceAudio = AudioTrackInspector.inspect(proof.mediaFile);
            // A source inspection result of 3 is rejected outright. Otherwise source and
            // presentation must report the same result. The thrown exception is caught below and
            // turns into null.
            if (sourceAudio == 3 || sourceAudio != AudioTrackInspector.inspect(videoFile)) throw new IllegalStateException(
                    "Presentation audio tracks differ from primary evidence"
            );

            // Throws on a ratio or orientation mismatch, which also lands in the catch and returns
            // null.
            checkAspectRatio(sourceInfo.source, outputInfo.source);

            // getInt and getString throw when a key is missing, which returns null through the
            // catch. The optional rotationDegrees defaults to 0.
            if (json.getInt("width") != outputInfo.width
                    || json.getInt("height") != outputInfo.height
                    || json.optInt("rotationDegrees", 0) != outputInfo.rotation
                    || !json.getString("orientation")
                    .equals(outputInfo.path)) {
                return null;
            }

            // Creation time and text come from the stored JSON, so a reused presentation keeps its
            // first creation timestamp rather than the current time.
            return new VideoProofRecord(
                    videoFile,
                    proof.id,
                    sourceSha256,
                    sha256,
                    overlaySha256,
                    videoFile.length(),
                    outputInfo.timestamp,
                    outputInfo.width,
                    outputInfo.height,
                    outputInfo.rotation,
                    json.getLong("creationTimestampUnixMs"),
                    json.getString("creationTimestamp")
            );
        } catch (Exception ignored) {
            return null;
        }
    }


    /**
     * Enriches the proof's own metadata file in place. It reads the encoded size and rotation,
     * derives display geometry, and adds the primary evidence block, the derived presentation
     * record, and the overlay snapshot with its version and hash. Files outside the files dir,
     * non-positive sizes, and rotations that aren't multiples of 90 are reported through Logger2,
     * and the method returns without writing.
     */
    public void writeMetadata(
            ProofRecord proof,
            VideoProofRecord derived,
            ProofCameraHelper snapshot
    ) throws IOException, JSONException {
        File file = proof.metadataFile;
        File source = proof.mediaFile;

        if (!isAppOwned(file)) {
            Logger2.stateError(
                    "Video proof metadata is not app-owned"
            );
            return;
        }

        JSONObject metadata = new JSONObject(new String(
                Files.readAllBytes(file.toPath()),
                StandardCharsets.UTF_8
        ));

        // getInt throws JSONException when a key is missing, and the exception reaches the caller.
        // On the render path of createPresentation, that leads to the new presentation files being
        // deleted.
        int width = metadata.getInt("width");
        int height = metadata.getInt("height");
        int rotation = metadata.getInt("rotationDegrees");

        if (width <= 0 || height <= 0) {
            Logger2.argumentError(
                    "Video dimensions must be positive"
            );
            return;
        }

        // Folds any integer into the range 0 to 359. For example, -90 gives ((-90 % 360) + 360) %
        // 360 = 270, and 450 gives (90 + 360) % 360 = 90.
        int normalized = ((rotation % 360) + 360) % 360;

        if (
                normalized != 0 &&
                        normalized != 90 &&
                        normalized != 180 &&
                        normalized != 270
        ) {
            Logger2.argumentError(
                    ProofResultCodes.concatIntAndString(rotation, "Unsupported MP4 track rotation: ")
            );
            return;
        }

        // A quarter turn swaps the axes. For example, 1920x1080 at 90 degrees displays as
        // 1080x1920, which the next step labels portrait.
        boolean turned = normalized == 90 || normalized == 270;
        int displayWidth = turned ? height : width;
        int displayHeight = turned ? width : height;

        // Equal sides are square. Otherwise the longer display side decides between landscape and
        // portrait.
        String orientation = displayWidth == displayHeight
                ? "square"
                : (
                displayWidth > displayHeight
                        ? "landscape"
                        : "portrait"
        );

        metadata.put("encodedWidth", width);
        metadata.put("encodedHeight", height);
        metadata.put("displayWidth", displayWidth);
        metadata.put("displayHeight", displayHeight);
        metadata.put(
                "displayResolution",
                displayWidth + "x" + displayHeight
        );
        metadata.put("orientation", orientation);
        metadata.put("displayedOrientation", orientation);

        JSONObject primaryEvidence = new JSONObject();
        primaryEvidence.put("mediaRole", "primary_evidence");
        primaryEvidence.put("sourceProofId", proof.id);
        primaryEvidence.put("mediaType", "video/mp4");
        primaryEvidence.put("sha256", derived.sha256);
        primaryEvidence.put("filename", source.getName());
        primaryEvidence.put("fileSizeBytes", source.length());
        primaryEvidence.put("width", width);
        primaryEvidence.put("height", height);
        primaryEvidence.put("encodedWidth", width);
        primaryEvidence.put("encodedHeight", height);
        primaryEvidence.put("displayWidth", displayWidth);
        primaryEvidence.put("displayHeight", displayHeight);
        primaryEvidence.put("rotationDegrees", normalized);
        primaryEvidence.put("orientation", orientation);
        metadata.put("primaryEvidence", primaryEvidence);

        metadata.put(
                "derivedPresentation",
                derived.toJson()
        );
        // snapshot.secondary holds the snapshot as JSON text and is parsed here, so malformed text
        // throws JSONException before anything is written.
        metadata.put(
                "overlayMetadataSnapshot",
                new JSONObject((String) snapshot.secondary)
        );
        metadata.put(
                "overlayMetadataSnapshotVersion",
                1
        );
        metadata.put(
                "overlayMetadataSnapshotSha256",
                (String) snapshot.holder
        );

        // Goes through a temp file and a move, so the metadata file is replaced whole rather than
        // rewritten in place.
        writeJsonAtomically(file, metadata);
    }


    /**
     * Derives one subject id for a selection. If every proof has the same non-null subjectId, that
     * id is used. A single proof gives "proof:" plus its id; otherwise the result is "selection:"
     * plus a SHA-256 hex over the sorted proofs. An empty list is reported through Logger2 and
     * yields null, and a hashing failure is logged and also yields null.
     */
    public static String computeSubjectId(
            List<ProofRecord> selected
    ) {
        if (selected.isEmpty()) {
            Logger2.argumentError(
                    "Proof Package subject requires evidence"
            );
            return null;
        }

        String sharedSubjectId =
                selected.get(0).subjectId;

        // The first proof's subjectId sets the candidate, so a null there falls through to the
        // other rules even when later proofs share one.
        if (
                sharedSubjectId != null &&
                        selected.stream().allMatch(
                                proof -> sharedSubjectId.equals(
                                        proof.subjectId
                                )
                        )
        ) {
            return sharedSubjectId;
        }

        if (selected.size() == 1) {
            return "proof:" +
                    selected.get(0).id;
        }

        try {
            MessageDigest digest = MessageDigest.getInstance(
                    "SHA-256"
            );

            // Sorting by id makes the digest independent of selection order: picking B then A
            // hashes the same as A then B. Each proof adds its id and SHA-256 as framed fields, so
            // a changed file hash also changes the result.
            selected.stream()
                    .sorted(
                            Comparator.comparing(
                                    proof -> proof.id
                            )
                    )
                    .forEach(proof -> {
                        updateDigest(
                                digest,
                                "proof-id",
                                proof.id
                        );
                        updateDigest(
                                digest,
                                "proof-sha256",
                                proof.sha256
                        );
                    });

            // SHA-256 yields 32 bytes, so the suffix is 64 hex characters.
            return "selection:" +
                    toHex(digest.digest());
        } catch (Exception e) {
            CrashLogger.log(
                    "Could not compute Proof Package subject",
                    e
            );
            return null;
        }
    }

    /**
     * Builds or reuses the overlay presentation for an app-owned video proof. Non-video or outside
     * sources are reported through Logger2 and give null. Under LOCK it verifies the source hash
     * and snapshots the overlay. It then either reuses a matching presentation or renders a new
     * one, writes its JSON, updates the proof metadata and prunes older presentations.
     */
    public VideoProofRecord
    createPresentation(ProofRecord record) throws Exception {
        if (
                !record.isVideo() ||
                        !isAppOwned(record.mediaFile)
        ) {
            Logger2.argumentError(
                    "Presentation source must be app-owned MP4 evidence"
            );
            return null;
        }

        // LOCK is static, so renders and reuse checks run one at a time across all instances. Two
        // callers therefore can't write the same baseName files at once.
        synchronized (LOCK) {
            File directory = (File) this.secondary;

            // Needs the presentations directory set by the Context constructor. A null directory,
            // or one that can't be created, aborts before any file work.
            if (
                    directory == null ||
                            !directory.exists() &&
                                    !directory.mkdirs()
            ) {
                throw new IllegalStateException(
                        "Could not create presentation directory"
                );
            }

            String sourceSha256 = FileHashes.sha256(
                    record.mediaFile
            );

            // Rehashes the evidence and compares it, ignoring case, with the hash recorded at
            // capture. A modified source is refused instead of being presented.
            if (!sourceSha256.equalsIgnoreCase(
                    record.sha256
            )) {
                throw new IllegalStateException(
                        "Primary evidence SHA-256 changed after capture"
                );
            }

            ProofCameraHelper snapshot = ProofCameraHelper.snapshotOverlay(
                    (Context) this.primary,
                    record
            );

            // Combines the proof id with 16 hex characters each of the source hash and the overlay
            // hash, e.g. p1_0123456789abcdef_fedcba9876543210. A change to either the video or the
            // overlay yields a new name, and deleteStaleFiles later removes the older files.
            String baseName =
                    record.id +
                            "_" +
                            sourceSha256.substring(0, 16) +
                            "_" +
                            ((String) snapshot.holder).substring(0, 16);

            File output = new File(
                    (File) this.secondary,
                    baseName + ".mp4"
            );

            File metadata = new File(
                    (File) this.secondary,
                    baseName + ".json"
            );

            VideoProofRecord existing =
                    loadExistingPresentation(
                            record,
                            sourceSha256,
                            snapshot,
                            output,
                            metadata
                    );

            // A reusable presentation still rewrites the proof's metadata so it points at that
            // presentation and the current snapshot. An exception here propagates without deleting
            // anything.
            if (existing != null) {
                writeMetadata(
                        record,
                        existing,
                        snapshot
                );
                return existing;
            }

            // Clears any mismatched leftovers under these names before rendering, so a result that
            // failed the reuse checks is not left in place.
            deleteInternalFile(output);
            deleteInternalFile(metadata);

            // Renders to a separate .rendering.mp4 name and moves it to output only once the
            // render is complete, so a half-written video doesn't sit under the final name.
            File rendering = new File(
                    (File) this.secondary,
                    baseName + ".rendering.mp4"
            );

            deleteInternalFile(rendering);

            try {
                renderPresentation(
                        record,
                        snapshot,
                        rendering
                );

                moveFile(
                        rendering,
                        output
                );
                VideoProofRecord derived = buildPresentation(
                        record,
                        sourceSha256,
                        snapshot,
                        output
                );

                writeJsonAtomically(
                        metadata,
                        derived.toJson()
                );

                writeMetadata(
                        record,
                        derived,
                        snapshot
                );
                // Runs only after the new pair is in place and keeps that pair. It removes other
                // files matched for the same proof id, such as presentations made for an older
                // hash.
                deleteStaleFiles(
                        output,
                        metadata,
                        record.id
                );

                return derived;

            } catch (Exception e) {
                // Any failure removes the temporary render, the output and its JSON, then
                // rethrows, so a later call starts with none of these files present.
                deleteInternalFile(rendering);
                deleteInternalFile(output);
                deleteInternalFile(metadata);
                throw e;
            }
        }
    }

    /**
     * Lists the presentations directory through a filter built from proofId and deletes every
     * listed file except the pair to keep. Deletion goes through deleteInternalFile, so files
     * outside the files dir stay. listFiles returns null when the directory is missing or
     * unreadable, and then nothing happens.
     */
    public void deleteStaleFiles(
            File keepMp4,
            File keepJson,
            String proofId
    ) {
        File[] files = ((File) this.secondary).listFiles(
                new PrefixFileFilter(1, proofId)
        );

        if (files == null) {
            return;
        }

        for (File file : files) {
            if (
                    !file.equals(keepMp4) &&
                            !file.equals(keepJson)
            ) {
                deleteInternalFile(file);
            }
        }
    }


    /**
     * Confirms the presentation stores upright pixels and shows the same shape as the source. A
     * non-zero rotation, or an encoded size that differs from the display size, is reported
     * through Logger2 and the ratio check is skipped. An orientation or ratio mismatch throws
     * IllegalStateException.
     */
    public static void checkAspectRatio(
            Mp4TrackDimensions source,
            Mp4TrackDimensions output
    ) {
        int sourceDisplayWidth =
                source.displayWidth;

        int sourceDisplayHeight =
                source.displayHeight;

        int outputDisplayWidth =
                output.displayWidth;

        int outputDisplayHeight =
                output.displayHeight;

        int outputEncodedWidth =
                output.width;

        int outputEncodedHeight =
                output.height;

        int outputRotation =
                output.rotation;

        if (
                outputRotation != 0 ||
                        outputEncodedWidth != outputDisplayWidth ||
                        outputEncodedHeight != outputDisplayHeight
        ) {
            Logger2.stateError(
                    "Derived presentation must contain upright pixels with zero track rotation"
            );
            return;
        }

        // Compares ratios by cross-multiplying in long arithmetic, which avoids division and int
        // overflow. For example, source 1080x1920 against output 1080x1920 gives 2,073,600 on both
        // sides.
        long sourceArea =
                (long) sourceDisplayWidth *
                        outputDisplayHeight;

        long outputArea =
                (long) outputDisplayWidth *
                        sourceDisplayHeight;

        // Allows 0.5 percent of the larger product, and at least 1. For source 1080x1920 and
        // output 1078x1920 the products are 2,073,600 and 2,069,760. Their difference of 3,840 is
        // under the tolerance of 10,368, so a rounding difference of a few pixels passes.
        long tolerance = Math.max(
                1L,
                Math.round(
                        Math.max(
                                Math.abs(sourceArea),
                                Math.abs(outputArea)
                        ) * 0.005D
                )
        );

        if (
                !((String) source.orientation).equals(
                        (String) output.orientation
                ) ||
                        Math.abs(
                                sourceArea - outputArea
                        ) > tolerance
        ) {
            throw new IllegalStateException(
                    "Derived presentation aspect ratio does not match displayed source geometry: " +
                            "source=" +
                            source.width +
                            "x" +
                            source.height +
                            " rotation=" +
                            source.rotation +
                            " display=" +
                            sourceDisplayWidth +
                            "x" +
                            sourceDisplayHeight +
                            ", presentation=" +
                            outputEncodedWidth +
                            "x" +
                            outputEncodedHeight +
                            " rotation=" +
                            outputRotation +
                            " display=" +
                            outputDisplayWidth +
                            "x" +
                            outputDisplayHeight
            );
        }
    }

    /**
     * Renders the overlay presentation into output. It sizes a transparent bitmap to the source's
     * display size, capped at 1920 on the long side, and draws the info panel from the snapshot
     * into it. It then runs a RenderJob on a dedicated handler thread through BlockingRunner. A
     * missing or empty output afterwards counts as failure.
     */
    public void renderPresentation(
            ProofRecord record,
            ProofCameraHelper snapshot,
            File output
    ) throws Exception {
        Mp4TrackDimensions source = probeVideoMetadata(
                record.mediaFile
        ).source;

        int displayWidth = source.displayWidth;
        int displayHeight = source.displayHeight;

        int displayLongSide = Math.max(
                displayWidth,
                displayHeight
        );

        int outputDisplayWidth;
        int outputDisplayHeight;

        // Sources up to 1920 on the long side keep their display size, with 2 as the floor for
        // each side.
        if (displayLongSide <= 1920) {
            outputDisplayWidth = Math.max(
                    2,
                    displayWidth
            );

            outputDisplayHeight = Math.max(
                    2,
                    displayHeight
            );
        } else {
            // Larger sources are scaled so the long side becomes 1920. For example, 3840x2160
            // scales by 0.5 to 1920x1080, and 4000x3000 by 0.48 to 1920x1440.
            float scale =
                    1920F / (float) displayLongSide;

            outputDisplayWidth = Math.max(
                    2,
                    Math.round(
                            displayWidth * scale
                    )
            );

            outputDisplayHeight = Math.max(
                    2,
                    Math.round(
                            displayHeight * scale
                    )
            );
        }

        Bitmap overlay = Bitmap.createBitmap(
                outputDisplayWidth,
                outputDisplayHeight,
                Bitmap.Config.ARGB_8888
        );

        // Clears every pixel to transparent before drawing, so only the drawn panel covers the
        // video.
        overlay.eraseColor(Color.TRANSPARENT);

        AppHelper2.drawInfoPanel(
                new Canvas(overlay),
                overlay.getWidth(),
                overlay.getHeight(),
                (ConstraintList) snapshot.primary,
                false
        );

        HandlerThread thread = new HandlerThread(
                "proof-video-render"
        );

        thread.start();

        Handler handler =
                new Handler(thread.getLooper());
        // Handed to the job together with the store, overlay, proof, thread and output.
        AtomicReference failure =
                new AtomicReference<>();

        try {
            HandlerExecutor executor = new HandlerExecutor(
                    handler,
                    2
            );

            RenderJob job = new RenderJob();
            job.store = this;
            job.overlay = overlay;
            job.proof = record;
            job.thread = thread;
            job.failure = failure;
            job.output = output;

            BlockingRunner.run(
                    executor,
                    job,
                    new PostRunnable(
                            2,
                            overlay
                    )
            );

            // Checks the file even when the run returns normally, so a render that wrote nothing
            // is still an error.
            if (
                    !output.isFile() ||
                            output.length() <= 0
            ) {
                throw new IllegalStateException(
                        "Presentation video output is incomplete"
                );
            }

        } finally {
            // quitSafely lets messages already due run and then stops the looper, so the thread
            // ends whether rendering succeeded or threw.
            thread.quitSafely();
        }
    }
    /**
     * Static lock that serializes createPresentation across all instances.
     */
    public static final Object LOCK;
    /**
     * Shared kind 1 instance holding two DefaultCameraInfo values, one built from zeros and one
     * from ones.
     */
    public static final ProofPackageStore EMPTY;

    static {
        Float one = 1.0F;
        Float zero = 0.0F;
        DefaultCameraInfo low = new DefaultCameraInfo(zero, zero);
        DefaultCameraInfo high = new DefaultCameraInfo(one, one);
        EMPTY = new ProofPackageStore(low, 1, high);
        LOCK = new Object();
    }

    /**
     * Describes a just-rendered presentation file. It probes both videos, requires matching audio
     * inspection results and a matching aspect ratio, hashes the file, and stamps it with the
     * current time. An audio mismatch is reported through Logger2 and returns null, while a ratio
     * mismatch throws.
     */
    public static VideoProofRecord buildPresentation(
            ProofRecord proof,
            String sourceSha256,
            ProofCameraHelper snapshot,
            File file
    ) throws IOException, NoSuchAlgorithmException {
        FileInfo source = probeVideoMetadata(
                proof.mediaFile
        );

        FileInfo derived = probeVideoMetadata(
                file
        );
        int sourceAudio = AudioTrackInspector.inspect(proof.mediaFile);
        if (sourceAudio == 3 || sourceAudio != AudioTrackInspector.inspect(file)) {
            Logger2.stateError("Presentation audio tracks differ from primary evidence");
            return null;
        }

        checkAspectRatio(
                source.source,
                derived.source
        );

        String sha256 = FileHashes.sha256(
                file
        );

        // One Date feeds both the millisecond value and the text, so the two agree. The pattern
        // gives local time with milliseconds and a numeric zone offset such as +0000.
        Date timestamp = new Date();
        return new VideoProofRecord(
                file,
                proof.id,
                sourceSha256,
                sha256,
                (String) snapshot.holder,
                file.length(),
                derived.timestamp,
                derived.width,
                derived.height,
                derived.rotation,
                timestamp.getTime(),
                new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                        Locale.US
                ).format(timestamp)
        );
    }

    private final void ignoreError(Throwable e) {}

    /**
     * Writes json indented by 2 to a sibling .tmp file, flushes it, then moves it over file. The
     * temp sits in the same directory, so the move is a rename. The finally removes the temp when
     * the write or move failed; after a successful move the temp no longer exists. A parent that
     * is missing and can't be created is reported, and nothing is written.
     */
    public void writeJsonAtomically(
            File file,
            JSONObject json
    ) throws IOException, JSONException {
        File parent = file.getParentFile();

        if (
                parent == null ||
                        !parent.exists() &&
                                !parent.mkdirs()
        ) {
            Logger2.stateError(
                    "Could not create presentation directory"
            );
            return;
        }

        File temp = new File(
                parent,
                file.getName() + ".tmp"
        );

        try {
            try (FileOutputStream out =
                         new FileOutputStream(temp, false)) {
                out.write(
                        json.toString(2)
                                .getBytes(
                                        StandardCharsets.UTF_8
                                )
                );

                out.flush();
            }

            moveFile(temp, file);

        } finally {
            deleteInternalFile(temp);
        }
    }
    /**
     * Tries an atomic replace first. Where the filesystem refuses atomic moves, it falls back to a
     * plain replacing move; other I/O errors propagate.
     */
    public static void moveFile(File source, File target) throws java.io.IOException {
        try {
            java.nio.file.Files.move(
                    source.toPath(),
                    target.toPath(),
                    java.nio.file.StandardCopyOption.ATOMIC_MOVE,
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING
            );
        } catch (java.nio.file.AtomicMoveNotSupportedException ignored) {
            java.nio.file.Files.move(
                    source.toPath(),
                    target.toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING
            );
        }
    }

    /**
     * Frames one name/value pair as the name, a 0 byte, the value, then 0xFF. The markers keep
     * pairs such as ("ab", "c") and ("a", "bc") from hashing alike, and 0xFF never occurs in UTF-8
     * text. A null name or value throws NullPointerException.
     */
    public static void updateDigest(
            MessageDigest digest,
            String name,
            String value
    ) {
        digest.update(name.getBytes(StandardCharsets.UTF_8));
        digest.update((byte) 0);
        digest.update(value.getBytes(StandardCharsets.UTF_8));
        digest.update((byte) 0xFF);
    }

    /**
     * A missing file, or none (an imported proof has no metadata), adds a "missing" marker instead
     * of content. An absent file therefore hashes differently from an empty one. The trailing 0xFE
     * closes the file's bytes.
     */
    public static void updateDigestWithFile(
            MessageDigest digest,
            File file
    ) throws IOException {
        updateDigest(
                digest,
                "metadata-name",
                file == null ? "" : file.getName()
        );

        if (file == null || !file.exists() || !file.isFile()) {
            updateDigest(
                    digest,
                    "metadata-state",
                    "missing"
            );
            return;
        }

        // Streams the file in 8 KB chunks, so large metadata files aren't loaded into memory
        // whole.
        byte[] buffer = new byte[8192];

        try (
                FileInputStream input = new FileInputStream(file)
        ) {
            for (
                    int read;
                    (read = input.read(buffer)) != -1;
            ) {
                digest.update(
                        buffer,
                        0,
                        read
                );
            }
        }

        digest.update((byte) 0xFE);
    }

    /**
     * Emits two lower-case digits per byte. Masking with 0xFF first maps a negative byte into 0 to
     * 255, so {0x0a, -1} becomes "0aff" rather than a signed value.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(
                bytes.length * 2
        );

        for (byte value : bytes) {
            hex.append(
                    String.format(
                            Locale.US,
                            "%02x",
                            value & 0xFF
                    )
            );
        }

        return hex.toString();
    }

    /**
     * Hashes the group id and name. Then, for each proof sorted by id, it hashes the proof's id,
     * SHA-256, group sequence and metadata file bytes. Any change to those, including a rewrite of
     * a proof's metadata by writeMetadata, gives a new 64-character revision. Returns null after
     * logging if hashing fails, such as when groupName or a proof's sha256 is null.
     */
    public static String computeGroupRevision(
            String groupId,
            String groupName,
            List<? extends ProofRecord> proofs
    ) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            updateDigest(digest, "group-id", groupId);
            updateDigest(digest, "group-name", groupName);

            // Sorting by id makes the revision independent of list order.
            for (ProofRecord proof : proofs.stream()
                    .sorted(Comparator.comparing(proof -> proof.id))
                    .toList()) {

                updateDigest(digest, "proof-id", proof.id);
                updateDigest(digest, "proof-sha256", proof.sha256);
                updateDigest(
                        digest,
                        "group-sequence",
                        Integer.toString(proof.groupSequence)
                );

                updateDigestWithFile(digest, proof.metadataFile);
            }

            return toHex(digest.digest());

        } catch (Exception e) {
            CrashLogger.log(
                    "Could not compute Proof Group revision",
                    e
            );

            return null;
        }
    }

    /**
     * Reads encoded width, height, rotation and duration through MediaMetadataRetriever. Missing
     * or unparsable values become 0, negatives are clamped to 0, and rotation defaults to 0. A
     * zero width, height or duration throws IllegalStateException. The retriever is released in
     * finally, even when setDataSource throws.
     */
    public static FileInfo probeVideoMetadata(
            File video
    ) throws IOException {
        android.media.MediaMetadataRetriever retriever =
                new android.media.MediaMetadataRetriever();

        try {
            retriever.setDataSource(video.getAbsolutePath());

            String widthText = retriever.extractMetadata(
                    android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            );
            if (widthText == null) {
                widthText = "";
            }

            int rotation = 0;
            int encodedWidth = 0;
            try {
                encodedWidth = Math.max(0, Integer.parseInt(widthText));
            } catch (NumberFormatException ignored) {}

            String heightText = retriever.extractMetadata(
                    android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            );
            int encodedHeight = 0;
            try {
                encodedHeight = Math.max(0, Integer.parseInt(heightText == null ? "" : heightText));
            } catch (NumberFormatException ignored) {}

            String rotationText = retriever.extractMetadata(
                    android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
            );
            try {
                rotation = Integer.parseInt(rotationText == null ? "0" : rotationText);
            } catch (NumberFormatException ignored) {}

            String durationText = retriever.extractMetadata(
                    android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
            );
            long durationMs = 0L;
            try {
                durationMs = Math.max(0L, Long.parseLong(durationText != null ? durationText : ""));
            } catch (NumberFormatException ignored) {}

            if (encodedWidth <= 0 || encodedHeight <= 0 || durationMs <= 0L) {
                throw new IllegalStateException(
                        "Video media metadata is incomplete"
                );
            }

            Mp4TrackDimensions source =
                    new Mp4TrackDimensions(
                            encodedWidth,
                            encodedHeight,
                            rotation
                    );

            return new FileInfo(
                    source,
                    durationMs
            );
        } finally {
            retriever.release();
        }
    }


    /**
     * Checks that the list is non-null, non-empty and made only of entries in VideoQuality.VALID
     * before building a kind 25 instance. The constructor then copies the list.
     */
    public static ProofPackageStore createQualitySelector(
            List qualities,
            FallbackRule fallbackStrategy
    ) {
        Checks.notNull("qualities cannot be null", qualities);
        Checks.argument("qualities cannot be empty", !qualities.isEmpty());

        // One invalid entry fails the whole call, and its text is included in the message.
        for (VideoQuality quality : (List<VideoQuality>) qualities) {
            boolean valid = VideoQuality.VALID.contains(quality);
            Checks.argument(
                    "qualities contain invalid quality: " + quality,
                    valid
            );
        }

        return new ProofPackageStore(qualities, fallbackStrategy);
    }

    /**
     * Replaces the values of a kind 15 store. Each null-keyed entry in primary names keys whose
     * values must stay the same. The new values restricted to those keys are compared with the
     * current ones, and a mismatch ends the call with an exception. A non-null key goes to
     * CrashLogger.unsupported and returns without storing. The loop iterates over a copy of the
     * map.
     */
    public static void updateValues(ProofPackageStore store, KeyValueSet values) {
        Objects.requireNonNull(store);
        for (Iterator iterator = new HashMap<>((HashMap) store.primary).entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() == null) {
                List keys = (List) entry.getValue();
                if (!retainKeys(values, keys).equals(retainKeys((KeyValueSet) store.secondary, keys))) {
                    throw null;
                }
                continue;
            }
            CrashLogger.unsupported();
            return;
        }
        store.secondary = values;
    }

    /**
     * Applies a selection to the target store (kind 15) as its new values, keyed by the text of
     * each selection key, under the same check as updateValues.
     */
    public static void updateSelection(Object target, SelectionMap selection) {
        // Keys become text through String.valueOf, so a null key becomes "null".
        HashMap values = new HashMap<>();
        for (Map.Entry entry : selection.selections.entrySet()) {
            values.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        updateValues((ProofPackageStore) target, new KeyValueSet(values));
    }

    /**
     * Returns a new set holding only the listed keys the set already has; for example, values
     * {a=1, b=2} with keys [a, c] give {a=1}. Neither input changes, because removal works on a
     * copy while the original key set is iterated.
     */
    public static KeyValueSet retainKeys(KeyValueSet set, List keys) {
        Objects.requireNonNull(set);
        Map values;
        HashMap retained = new HashMap<>(values = set.values);
        HashSet wanted = new HashSet<>(keys);
        for (String key : (Set<String>) values.keySet()) {
            if (!wanted.contains(key)) {
                retained.remove(key);
            }
        }
        return new KeyValueSet(retained);
    }

    /**
     * Loads settings on the diskWrite executor and blocks on get until they arrive. A non-null
     * result is parsed, written to the cache file with its expiry and logged. Its instance id is
     * saved to shared preferences. The parsed settings then go into the controller's reference and
     * complete its pending task. Any throwable, checked or not, is rethrown unchanged through
     * sneakyThrow.
     */
    @Override
    public AsyncResult onResult(Object o) throws InterruptedException, ExecutionException, JSONException {
        try {
            SettingsController controller = (SettingsController) secondary;
            JSONObject object = (JSONObject) ((WorkerExecutor) ((WorkerSet) primary).diskWrite).executor
                    .submit(new IndexedCallable(2, this)).get();
            if (object != null) {
                Settings settings = ((SettingsParser) controller.settingsParser).parse(object);
                ValueBox cacheFile = (ValueBox) controller.cachedSettingsIo;
                long expiresAt = settings.expiresAtMillis;
                Objects.requireNonNull(cacheFile);
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
                }
                FileWriter writer = null;
                try {
                    // expires_at is put into the fetched object itself before writing, so both the
                    // cache file and the log line below include it.
                    object.put("expires_at", expiresAt);
                    File file = (File) cacheFile.value;
                    writer = new FileWriter(file);
                    writer.write(object.toString());
                    writer.flush();
                } catch (Exception e) {
                    // A cache write failure is only logged. Loading continues, and the settings
                    // are still applied.
                    Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
                } finally {
                    StreamUtils.closeQuietly(writer, "Failed to close settings writer.");
                }
                SettingsController.logSettings(object, "Loaded settings: ");
                String instanceId = ((SettingsRequest) controller.settingsRequest).instanceId;
                SharedPreferences.Editor editor = ((Context) controller.context)
                        .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
                editor.putString("existing_instance_identifier", instanceId);
                editor.apply();
                ((AtomicReference) controller.settings).set(settings);
                ((SettingsTaskSource) ((AtomicReference) controller.settingsTask).get()).trySetResult(settings);
            }
            return AsyncResults.immediate(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the stored long, or null when no row exists or the column is SQL NULL. Must run off
     * the main thread, as assertNotMainThread checks. The cursor and query are released in
     * finally, even when reading throws.
     */
    public Long getLongValue(String key) {
        WorkDatabase database = (WorkDatabase) primary;
        PreparedQuery query = PreparedQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, key);
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts inside a transaction. endTransaction in finally rolls back when insert throws before
     * setTransactionSuccessful.
     */
    public void insertPreference(PreferenceEntry entry) {
        WorkDatabase database = (WorkDatabase) primary;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((PreferenceInsertAdapter) secondary).insert(entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Forwards the destroy to the wrapped platform callback, then tears down the action mode UI.
     * It drops a pending popup, fades the action mode view out, clears actionMode, asks for insets
     * to be reapplied and refreshes the back callback.
     */
    public void onDestroyActionMode(SupportActionMode mode) {
        ActionModeCallbackAdapter adapter = (ActionModeCallbackAdapter) primary;
        ((ActionMode.Callback) adapter.callback).onDestroyActionMode(adapter.wrap(mode));
        CompatDelegate delegate = (CompatDelegate) secondary;
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
        }
        if (delegate.actionModeView != null) {
            // Cancels any running fade first, so only the new fade-out animator remains in
            // fadeAnimator.
            ViewAnimator running = delegate.fadeAnimator;
            if (running != null) {
                running.cancel();
            }
            ViewAnimator animator = ViewAnimations.animate(delegate.actionModeView);
            animator.alpha(0.0F);
            delegate.fadeAnimator = animator;
            animator.setListener(new AnimatorEndCallback(2, this));
        }
        delegate.actionMode = null;
        ViewGroup group = delegate.subDecor;
        WeakHashMap animators = ViewAnimations.animators;
        ViewInsets.requestApply(group);
        delegate.refreshBackCallback();
    }

    /**
     * Reapplies insets, then forwards to the platform callback with the wrapped mode and a wrapped
     * menu. Wrappers are cached per platform menu in the adapter's map, so repeated prepares reuse
     * one wrapper.
     */
    public boolean onPrepareActionMode(SupportActionMode mode, Menu menu) {
        ViewGroup group = ((CompatDelegate) secondary).subDecor;
        WeakHashMap animators = ViewAnimations.animators;
        ViewInsets.requestApply(group);
        ActionModeCallbackAdapter adapter = (ActionModeCallbackAdapter) primary;
        ActionMode.Callback callback = (ActionMode.Callback) adapter.callback;
        WrappedActionMode actionMode = adapter.wrap(mode);
        CompactMap menus = (CompactMap) adapter.menus;
        Menu wrapped = (Menu) menus.getOrDefault(menu, null);
        if (wrapped == null) {
            wrapped = new WrappedMenu((Context) adapter.context, (CompatMenu) menu);
            menus.put(menu, wrapped);
        }
        return callback.onPrepareActionMode(actionMode, wrapped);
    }

    /**
     * Handles a completed future by kind: kind 6 after a capture session was released, kind 13
     * when a surface output arrives, and other kinds when an encoder reports it can be released.
     */
    @Override
    public void onSuccess(Object o) {
        switch (kind) {
            case 6:
                {
                    CameraSession controller = (CameraSession) secondary;
                    // The session leaves the releasing set first. States with ordinal 1 or 5 go
                    // straight to the close check; 6, or 7 with a non-zero errorCode, log first
                    // and then check. Any other state returns.
                    controller.releasingSessions.remove((CaptureSessionHandle) primary);
                    int state = IntEnums.ordinal(controller.state);
                    if (state != 1 && state != 5) {
                        if (state != 6 && (state != 7 || controller.errorCode == 0)) {
                            return;
                        }
                        controller.debugLog(
                                "Camera reopen required. Checking if the current camera can be closed safely.", null);
                    }
                    // The device closes only once no session is still releasing. The field is
                    // cleared so a later pass doesn't close it again.
                    if (controller.releasingSessions.isEmpty()) {
                        if (controller.cameraDevice != null) {
                            controller.debugLog("closing camera", null);
                            controller.cameraDevice.close();
                            controller.cameraDevice = null;
                        }
                    }
                    return;
                }
            case 13:
                {
                    SurfaceOutput output = (SurfaceOutput) o;
                    Objects.requireNonNull(output);
                    SurfaceEdge edge = (SurfaceEdge) ((ValueBuilder) secondary).first;
                    // If the edge is already closed, the output is closed at once. Otherwise a
                    // task and a CloseAction for the output are registered with the edge.
                    if (edge.closed.get()) {
                        output.close();
                    } else {
                        SurfaceOutputTask task = new SurfaceOutputTask(edge, 19, output);
                        Objects.requireNonNull(output);
                        edge.addCloseCallbacks(task, new CloseAction(0, output));
                    }
                    return;
                }
            default:
                {
                    // A null encoder does nothing. Otherwise the encoder is released here only
                    // when the pending releaseFuture could be cancelled and the encoder is still
                    // the recorder's current one. In both cases the session from primary is
                    // installed, the pending surface is cleared and the state is updated.
                    EncoderHandle encoder = (EncoderHandle) o;
                    RecorderCore recorder = (RecorderCore) secondary;
                    CamLog.debug("Recorder", "VideoEncoder can be released: " + encoder);
                    if (encoder != null) {
                        Future future = recorder.releaseFuture;
                        if (future != null && future.cancel(false)) {
                            EncoderHandle current = recorder.videoEncoder;
                            if (current != null && current == encoder) {
                                RecorderCore.releaseEncoder(current);
                            }
                        }
                        recorder.encoderSession = (EncoderSession) primary;
                        recorder.setPendingSurface(null);
                        recorder.updateState(false);
                    }
                    return;
                }
        }
    }

    /**
     * Traces of 1024 frames or fewer come back unchanged. Longer ones go through the strategies in
     * primary, and a result still over 1024 is trimmed by the TrimStrategy in secondary.
     */
    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= 1024) {
            return elements;
        }
        StackTrimmer[] strategies = (StackTrimmer[]) primary;
        StackTraceElement[] trimmed = elements;
        for (int i = 0; i < 1; i++) {
            StackTrimmer strategy = strategies[i];
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = strategy.trim(elements);
        }
        if (trimmed.length > 1024) {
            return ((TrimStrategy) secondary).trim(trimmed);
        }
        return trimmed;
    }

    /**
     * Both readings pass the base clock's value through the LongMapper in primary, so callers see
     * mapped times rather than raw ones.
     */
    @Override
    public long currentTime() {
        return (Long) ((LongMapper) primary).apply(((BaseClock) secondary).currentTime());
    }

    @Override
    public long elapsedTime() {
        return (Long) ((LongMapper) primary).apply(((BaseClock) secondary).elapsedTime());
    }

    /**
     * Only logs. Kind 6 ignores the error. Kind 13 treats a cancellation with targets 2 as
     * expected and logs other failures as errors with a description of the targets. Other kinds
     * log at debug level.
     */
    @Override
    public void onFailure(Throwable e) {
        switch (kind) {
            case 6:
                break;
            case 13:
                {
                    int targets = ((SurfaceTarget) primary).targets;
                    if (targets == 2 && e instanceof CancellationException) {
                        CamLog.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                        break;
                    }
                    CamLog.error("DualSurfaceProcessorNode",
                            "Downstream node failed to provide Surface. Target: " + TargetNames.describe(targets), e);
                    break;
                }
            default:
                CamLog.debug("Recorder", "Error in ReadyToReleaseFuture: " + e);
                return;
        }
    }

    /**
     * Color transfers 3 and 10 use the RGBA8888 config, and 6 and 7 use RGBA1010102. For surfaces
     * other than encoder input, 6 adds a PQ colorspace and 7 an HLG one, after checking support
     * and throwing GlException if it is missing. Other values are reported through Logger2 and
     * return null.
     */
    @Override
    public EGLSurface createWindowSurface(EGLDisplay display, Object surface, int colorTransfer,
            boolean isEncoderInputSurface) throws GlException {
        int[] surfaceAttributes = GlUtils.WINDOW_ATTRIBUTES_NONE;
        int[] configAttributes;
        if (colorTransfer != 3 && colorTransfer != 10) {
            if (colorTransfer != 7 && colorTransfer != 6) {
                Logger2.argumentError(ProofResultCodes.concatIntAndString(colorTransfer, "Unsupported color transfer: "));
                return null;
            }
            configAttributes = GlUtils.CONFIG_RGBA1010102;
            if (!isEncoderInputSurface) {
                if (colorTransfer == 6) {
                    if (!GlUtils.isPqSupported()) {
                        throw new GlException("BT.2020 PQ OpenGL output isn't supported.");
                    }
                    surfaceAttributes = GlUtils.WINDOW_ATTRIBUTES_PQ;
                } else {
                    if (!GlUtils.isExtensionSupported("EGL_EXT_gl_colorspace_bt2020_hlg")) {
                        throw new GlException("BT.2020 HLG OpenGL output isn't supported.");
                    }
                    surfaceAttributes = GlUtils.WINDOW_ATTRIBUTES_HLG;
                }
            }
        } else {
            configAttributes = GlUtils.CONFIG_RGBA8888;
        }
        // The final 0 is the offset into surfaceAttributes. EGL errors are checked right after
        // creation.
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(display,
                GlUtils.chooseConfig(display, configAttributes), surface, surfaceAttributes, 0);
        GlUtils.checkEglError("Error creating a new EGL surface");
        return eglSurface;
    }

    /**
     * Produces a value by kind: resolved audio settings for kind 4, a store for kind 16, and a
     * composite component for other kinds.
     */
    @Override
    public Object get() {
        int current = kind;
        int channelCount = 1;
        switch (current) {
            case 4:
                {
                    AudioRequest request = (AudioRequest) primary;
                    int format = AudioResolver.resolveFormat(request);
                    int source = AudioResolver.resolveSource(request);
                    int requestedChannels = request.channelCount;
                    // -1 means no channel count was requested, so the fallback of 1 stays.
                    if (requestedChannels == -1) {
                        CamLog.debug("DefAudioResolver", "Using fallback AUDIO channel count: 1");
                    } else {
                        CamLog.debug("DefAudioResolver", "Using supplied AUDIO channel count: " + requestedChannels);
                        channelCount = requestedChannels;
                    }
                    Range range = request.sampleRateRange;
                    // The default range targets 44100 Hz, while any other range targets its upper
                    // bound; for example, [8000, 48000] targets 48000. The Rational in secondary
                    // is passed along to the resolver.
                    SampleRates rates = AudioResolver.resolveSampleRates(range,
                            AudioRequest.DEFAULT_RANGE.equals(range) ? 44100 : ((Integer) range.getUpper()).intValue(),
                            channelCount, format, (Rational) secondary);
                    int encodeRate = rates.encodeRate;
                    int captureRate = rates.captureRate;
                    CamLog.debug("DefAudioResolver",
                            TextJoin.join("Using AUDIO sample rate resolved from AudioSpec: Capture sample rate: ",
                                    captureRate, "Hz. Encode sample rate: ", encodeRate, "Hz."));
                    List supported = AudioSettingsSupport.SUPPORTED;
                    // Builds a fresh ValueBuilder whose five fields end up as format, capture
                    // rate, encode rate, channel count and source.
                    ValueBuilder builder = new ValueBuilder(0);
                    Integer unset = -1;
                    builder.first = unset;
                    builder.second = unset;
                    builder.third = unset;
                    builder.fourth = unset;
                    builder.fifth = unset;
                    builder.first = format;
                    builder.fifth = source;
                    builder.fourth = channelCount;
                    builder.second = captureRate;
                    builder.third = encodeRate;
                    return builder.build();
                }
            case 16:
                {
                    // Builds the store from the context in primary and the dispatch context from
                    // secondary's provider; both are required. Corruption is handled with defaults
                    // from DefaultValueFactory(1).
                    Context context = (Context) ((ContextHolder) primary).context;
                    DispatchContext dispatchContext = (DispatchContext) ((ValueProvider) secondary).getValue();
                    Objects.requireNonNull(context);
                    Objects.requireNonNull(dispatchContext);
                    StoreSerializer serializer = StoreSerializer.INSTANCE;
                    DefaultValueFactory defaults = new DefaultValueFactory(1);
                    return ReviewCoordinator.createStore(serializer, new CorruptionHandler(18, defaults),
                            Scopes.of(dispatchContext), new StoreFileProducer(context, 0));
                }
            default:
                {
                    TrimStrategy strategy = new TrimStrategy(27);
                    IndexedFactory factory = new IndexedFactory(27);
                    Object source = ((ValueProvider) primary).getValue();
                    ValueProvider provider = (ValueProvider) secondary;
                    ComponentSource componentSource = (ComponentSource) source;
                    DefaultsSource defaults = DefaultsSource.INSTANCE;
                    return new CompositeComponent(strategy, factory, defaults, componentSource, provider);
                }
        }
    }

    /**
     * Appends name=value; String.valueOf prints a null value as "null". The builder is sized to
     * the exact result length.
     */
    public void add(String name, Object value) {
        int length = name.length();
        String text = String.valueOf(value);
        int valueLength = text.length();
        String entry = StringBuilders.appendAll(new StringBuilder(length + 1 + valueLength), name, "=", text);
        ((ArrayList) primary).add(entry);
    }

    /**
     * Registers the shared listener group from secondary on the animator and records a new entry
     * in primary.
     */
    public void addAnimator(ValueAnimator animator) {
        AnimationEntry entry = new AnimationEntry(25);
        animator.addListener((AnimationListenerGroup) secondary);
        ((ArrayList) primary).add(entry);
    }

    /**
     * Creates an empty file named by primary under the store's rootDir. An existing file is left
     * as is, since createNewFile then returns false. An I/O error is logged, not thrown.
     */
    public void createMarker() {
        String name = (String) primary;
        try {
            FileStore store = (FileStore) secondary;
            Objects.requireNonNull(store);
            new File((File) store.rootDir, name).createNewFile();
            return;
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(name), e);
            return;
        }
    }

    /**
     * Every context made here is recorded in secondary, so release can destroy it along with the
     * display.
     */
    @Override
    public EGLContext createContext(EGLDisplay display, int version, int[] attributes) throws GlException {
        EGLContext context = GlUtils.createContext((EGLContext) primary, display, version, attributes);
        ((ArrayList) secondary).add(context);
        return context;
    }

    /**
     * Generates one framebuffer and binds it to GL_FRAMEBUFFER (36160). It attaches the
     * GL_TEXTURE_2D (3553) texture at level 0 as GL_COLOR_ATTACHMENT0 (36064), checking errors
     * after each call. The framebuffer stays bound when this returns.
     */
    @Override
    public FramebufferTexture createFramebuffer(int textureId, int width, int height) {
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        GlUtils.checkGlError();
        GLES20.glBindFramebuffer(36160, ids[0]);
        GlUtils.checkGlError();
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, textureId, 0);
        GlUtils.checkGlError();
        int framebufferId = ids[0];
        return new FramebufferTexture(textureId, framebufferId, width, height);
    }

    @Override
    public EGLSurface createPlaceholderSurface(EGLContext context, EGLDisplay display) throws GlException {
        return GlUtils.createPlaceholderSurface(context, display);
    }

    /**
     * Opens the session the config describes on this store's device (kind 7), for a caller that
     * completes a session future: a camera service failure comes back as a CaptureFailure.
     */
    public void openSession(SessionConfig config) {
        try {
            createCaptureSession(config);
        } catch (CameraAccessError e) {
            throw new CaptureFailure("Unable to open the capture session", e);
        }
    }

    /**
     * Opens a session on the kind 7 device. A state callback, outputs and an executor are
     * required; missing outputs or a missing executor are reported through Logger2. Physical
     * camera ids are warned about and ignored. An input configuration selects a reprocessable
     * session, session type 1 a constrained high-speed one, and anything else a regular one.
     * Callbacks go through a wrapper bound to the executor, posted on the holder's handler.
     */
    public void createCaptureSession(SessionConfig config) throws CameraAccessError {
        CameraDevice device = (CameraDevice) primary;
        Objects.requireNonNull(device);
        SessionConfigImpl impl = config.impl;
        Objects.requireNonNull(impl.getStateCallback());
        List outputs = impl.getOutputs();
        if (outputs != null) {
            if (impl.getExecutor() != null) {
                String id = device.getId();
                for (OutputConfig output : (List<OutputConfig>) outputs) {
                    String physicalId = output.impl.getPhysicalCameraId();
                    if (physicalId != null && !physicalId.isEmpty()) {
                        CamLog.warn("CameraDeviceCompat",
                                IntEnums.concat("Camera ", id, ": Camera doesn't support physicalCameraId ", physicalId,
                                        ". Ignoring."));
                    }
                }
                SessionStateCallbackWrapper callback = new SessionStateCallbackWrapper(impl.getExecutor(), impl.getStateCallback());
                List configs = impl.getOutputs();
                HandlerHolder holder = (HandlerHolder) secondary;
                Objects.requireNonNull(holder);
                Handler handler = holder.handler;
                InputConfig input = impl.getInputConfig();
                try {
                    if (input != null) {
                        InputConfiguration inputConfiguration = input.impl.platform;
                        Objects.requireNonNull(inputConfiguration);
                        device.createReprocessableCaptureSessionByConfigurations(inputConfiguration,
                                SessionConfig.toPlatformOutputs(configs), callback, handler);
                        return;
                    }
                    if (impl.getSessionType() == 1) {
                        // The high-speed call takes plain surfaces, so each output configuration
                        // is reduced to its surface.
                        ArrayList<Surface> surfaces = new ArrayList<>(configs.size());
                        for (OutputConfig output : (List<OutputConfig>) configs) {
                            surfaces.add(((OutputConfiguration) output.impl.getOutputConfiguration()).getSurface());
                        }
                        device.createConstrainedHighSpeedCaptureSession(surfaces, callback, handler);
                        return;
                    }
                    device.createCaptureSessionByOutputConfigurations(SessionConfig.toPlatformOutputs(configs),
                            callback, handler);
                    return;
                } catch (CameraAccessException e) {
                    throw new CameraAccessError(e);
                }
            }
            Logger2.argumentError("Invalid executor");
            return;
        }
        Logger2.argumentError("Invalid output configurations");
    }

    /**
     * Decodes length characters of text, read in pairs starting at index 1. length must be
     * non-negative and even, and text must have at least one character beyond it. Each pair gives
     * (high << 4) | low; for example, high 10 and low 15 make 175, stored as byte -81. An invalid
     * character reads as -1, which makes the value negative in either position, so the value < 0
     * test catches it.
     */
    public byte[] decodeHex(int length, String text) {
        byte[] lookup = (byte[]) secondary;
        if (length >= 0) {
            int remaining = text.length() - length;
            int position = 1;
            if (1 <= remaining) {
                if ((length & 1) == 0) {
                    int size = length >>> 1;
                    byte[] decoded = new byte[size];
                    for (int index = 0; index < size; index++) {
                        int next = position + 1;
                        byte high = text.charAt(position) < 128 ? lookup[text.charAt(position)] : -1;
                        position += 2;
                        int value = (text.charAt(next) < 128 ? lookup[text.charAt(next)] : -1) | high << 4;
                        if (value < 0) {
                            DecodeErrors.fail("invalid characters encountered in Hex string");
                            return null;
                        }
                        decoded[index] = (byte) value;
                    }
                    return decoded;
                }
                DecodeErrors.fail("a hexadecimal encoding must have an even number of characters");
                return null;
            }
        }
        RangeErrors.fail("invalid offset and/or length specified");
        return null;
    }

    /**
     * Destroys every context createContext recorded, releases this thread's EGL state and
     * terminates the display. EGL errors are checked after each step.
     */
    @Override
    public void release(EGLDisplay display) {
        ArrayList contexts = (ArrayList) secondary;
        for (int i = 0; i < contexts.size(); i++) {
            GlUtils.destroyContext((EGLContext) contexts.get(i), display);
        }
        EGL14.eglReleaseThread();
        GlUtils.checkEglError("Error releasing thread");
        EGL14.eglTerminate(display);
        GlUtils.checkEglError("Error terminating display");
    }

    /**
     * Kind 22 prints the target's simple class name and the added entries, e.g. Foo{a=1, b=2}.
     * Kind 25 prints the preferred qualities and the fallback. Other kinds use Object's default.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 22:
                {
                    StringBuilder builder = new StringBuilder(100);
                    builder.append(secondary.getClass().getSimpleName());
                    builder.append('{');
                    ArrayList entries = (ArrayList) primary;
                    int size = entries.size();
                    for (int i = 0; i < size; i++) {
                        builder.append((String) entries.get(i));
                        if (i < size - 1) {
                            builder.append(", ");
                        }
                    }
                    return builder.append('}').toString();
                }
            case 25:
                return "QualitySelector{preferredQualities=" + (List) primary + ", fallbackStrategy="
                        + (FallbackRule) secondary + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Reads the meta-data of the service named by the class in secondary's box; flag 128 is
     * PackageManager.GET_META_DATA. Each key whose value is the registrar marker and whose name
     * has the expected prefix becomes a RegistrarEntry. A missing PackageManager, service info or
     * meta-data logs a warning and yields an empty list.
     */
    public ArrayList discoverRegistrars() {
        ArrayList registrars = new ArrayList<>();
        ValueBox box = (ValueBox) secondary;
        Context context = (Context) primary;
        Class serviceClass = (Class) box.value;
        BaseBundle bundle = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, serviceClass), 128);
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", serviceClass + " has no service info.");
                } else {
                    bundle = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        List names;
        if (bundle == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            names = Collections.EMPTY_LIST;
        } else {
            ArrayList found = new ArrayList<>();
            names = found;
            for (String key : bundle.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar".equals(bundle.get(key))
                        && key.startsWith("com.google.firebase.components:")) {
                    // substring(31) drops the 31-character prefix tested above and keeps the rest.
                    // For example, the prefix followed by a.B yields "a.B".
                    found.add(key.substring(31));
                }
            }
        }
        for (String name : (List<String>) names) {
            registrars.add(new RegistrarEntry(0, name));
        }
        return registrars;
    }

    /**
     * Gives the same result as getRecord for the group id.
     */
    public PackageRecord getRecordFor(String groupId) {
        return getRecord(groupId);
    }

    /**
     * Decides whether audio offload is possible for the format. Below API 29, or with an unknown
     * sample rate of -1, it is unsupported. On API 33+, direct playback flag 1 means offload, and
     * flags 1 and 2 together mean gapless too. On 31 and 32 a non-zero offload support level
     * counts; earlier, isOffloadedPlaybackSupported decides.
     */
    public OffloadSupport getOffloadSupport(MediaFormatInfo format, AudioAttrs attributes) {
        Objects.requireNonNull(format);
        int sampleRate = format.sampleRate;
        Objects.requireNonNull(attributes);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 29 && sampleRate != -1) {
            Context context = (Context) primary;
            Boolean cached = (Boolean) secondary;
            boolean variableRateSupported;
            if (cached != null) {
                variableRateSupported = cached;
            } else {
                if (context != null) {
                    String parameters = AudioManagers.get(context).getParameters("offloadVariableRateSupported");
                    // Variable-rate support is cached as a Boolean in secondary, so later calls
                    // skip the AudioManager query. Without a context it is cached as false.
                    secondary = parameters != null && parameters.equals("offloadVariableRateSupported=1");
                } else {
                    secondary = Boolean.FALSE;
                }
                variableRateSupported = (Boolean) secondary;
            }
            String mimeType = format.sampleMimeType;
            Objects.requireNonNull(mimeType);
            int encoding = MimeEncodings.encodingFor(mimeType, format.codecs);
            if (encoding != 0 && sdk >= AudioUtil.minSdkForEncoding(encoding)) {
                int channelMask = AudioUtil.channelMaskFor(format);
                // A channel mask of 0, or an AudioFormat the builder rejects, returns unsupported
                // before any AudioManager query.
                if (channelMask == 0) {
                    return OffloadSupport.UNSUPPORTED;
                }
                AudioFormat audioFormat;
                try {
                    audioFormat = new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask)
                            .setEncoding(encoding).build();
                } catch (IllegalArgumentException e) {
                    return OffloadSupport.UNSUPPORTED;
                }
                if (sdk >= 33) {
                    int directPlaybackSupport = AudioManager.getDirectPlaybackSupport(audioFormat,
                            attributes.platformAttributes());
                    if ((directPlaybackSupport & 1) == 0) {
                        return OffloadSupport.UNSUPPORTED;
                    }
                    boolean gapless = (directPlaybackSupport & 3) == 3;
                    OffloadSupportBuilder builder = new OffloadSupportBuilder();
                    builder.supported = true;
                    builder.gaplessSupported = gapless;
                    builder.speedChangeSupported = variableRateSupported;
                    return builder.build();
                }
                if (sdk >= 31) {
                    int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat,
                            attributes.platformAttributes());
                    if (playbackOffloadSupport == 0) {
                        return OffloadSupport.UNSUPPORTED;
                    }
                    OffloadSupportBuilder builder = new OffloadSupportBuilder();
                    boolean gapless = sdk > 32 && playbackOffloadSupport == 2;
                    builder.supported = true;
                    builder.gaplessSupported = gapless;
                    builder.speedChangeSupported = variableRateSupported;
                    return builder.build();
                }
                if (!AudioManager.isOffloadedPlaybackSupported(audioFormat, attributes.platformAttributes())) {
                    return OffloadSupport.UNSUPPORTED;
                }
                OffloadSupportBuilder builder = new OffloadSupportBuilder();
                builder.supported = true;
                builder.speedChangeSupported = variableRateSupported;
                return builder.build();
            }
            return OffloadSupport.UNSUPPORTED;
        }
        return OffloadSupport.UNSUPPORTED;
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, leaves the calling
     * method without being declared or wrapped. The return type lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
