package unnamed;

import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one store of inspection sessions. A session lives in files/sessions/<id>/: session.json
 * holds the name, mode, template, subject fields, export record and one object per step, and
 * each step's photos are JPEG files in steps/<folder>/. Photo counts come from the folders (files
 * the step's photo list records), so a file deleted elsewhere is no longer counted. A session
 * becomes read-only once it is exported.
 * Callers lock on the instance when they read several fields together.
 */
public final class SessionManager {
    public final Context context;
    /** Per-step report texts (InspectionStep), rebuilt whenever steps are loaded or created. */
    public final ArrayList<InspectionStep> steps = new ArrayList<>();
    /** Per-step photo hints (StepRecord), rebuilt with steps. */
    public final ArrayList<StepRecord> stepRecords = new ArrayList<>();
    public final ArrayList<String> stepTitles = new ArrayList<>();
    public final ArrayList<String> stepFolders = new ArrayList<>();
    public final LinkedHashMap<String, String> subjectFields = new LinkedHashMap<>();
    public File sessionJsonFile;
    public String templateId;
    public String templateName;
    public String templateSource;
    public String templateFlavorId;
    public String templateDescription;
    public String linkedSessionId;
    public String linkedSessionRelation;
    public String pdfRelativePath;
    public String manifestPath;
    public String signedManifestPath;
    public String exportId;
    public long exportedAtMillis;
    public String exportStatus;

    private String sessionId;
    private String sessionName;
    private String sessionMode;
    private long createdAtMillis;
    private boolean exported;
    private String exportPath;
    private final ArrayList<JSONObject> stepData = new ArrayList<>();

    public SessionManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Trimmed value, or null when it is null or blank. */
    public static String normalizeValue(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /** Non-blank subject values in insertion order, joined with " · "; null when there are none. */
    public static String joinSubjectValues(Map<String, String> fields) {
        if (fields == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String value : fields.values()) {
            String v = normalizeValue(value);
            if (v == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(v);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    public File getSessionsRoot() {
        return new File(context.getFilesDir(), "sessions");
    }

    /** Creates a new session with one step per title; hints may be null or shorter. */
    public synchronized void createSession(String name, List<String> titles, List<String> hints, String mode) throws IOException, JSONException {
        ArrayList<JSONObject> newSteps = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i) == null ? "" : titles.get(i).trim();
            String hint = hints != null && i < hints.size() && hints.get(i) != null ? hints.get(i).trim() : "";
            JSONObject step = new JSONObject();
            step.put("id", "step_" + (i + 1));
            step.put("title", title);
            step.put("hint", hint);
            step.put("min_photos", 1);
            step.put("max_photos", 20);
            step.put("required", true);
            newSteps.add(step);
        }
        startNew(name, mode, newSteps);
    }

    /** Creates a session from a template's steps, with their limits, hints and string ids. */
    public synchronized void createFromTemplate(ProofCameraResult template, String name, String mode) throws IOException, JSONException {
        ArrayList<JSONObject> newSteps = new ArrayList<>();
        int index = 0;
        for (LayoutSpec spec : template.steps) {
            if (spec == null || spec.title == null || spec.title.trim().isEmpty()) {
                continue;
            }
            index++;
            JSONObject step = new JSONObject();
            step.put("id", normalizeValue(spec.id) != null ? spec.id.trim() : "step_" + index);
            step.put("title", spec.title.trim());
            step.put("hint", spec.subtitle == null ? "" : spec.subtitle.trim());
            step.put("min_photos", Math.max(0, spec.minWidth));
            step.put("max_photos", Math.max(Math.max(0, spec.minWidth), spec.maxWidth));
            step.put("required", spec.minWidth > 0);
            step.put("photo_hints", new JSONArray(spec.tags));
            step.put("fallback_hint", spec.hint == null ? "" : spec.hint);
            step.put("built_in", spec.enabled);
            step.put("title_res_id", spec.countA);
            step.put("instruction_res_id", spec.countB);
            step.put("purpose_res_id", spec.countC);
            step.put("focus_res_id", spec.countD);
            step.put("focus", spec.countD != 0 ? resolve(spec.countD) : "");
            newSteps.add(step);
        }
        startNew(name, mode, newSteps);
        templateId = normalizeValue(template.sourceTemplateId) != null ? template.sourceTemplateId.trim() : normalizeValue(template.id);
        templateName = normalizeValue(template.name);
        templateDescription = normalizeValue(template.description);
        templateFlavorId = normalizeValue(template.flavorId);
        templateSource = template.builtIn ? "built_in" : "custom";
        persist();
    }

    /** Creates a session from a registered built-in template. */
    public synchronized void createFromTemplateHost(ProofCameraConfig config, String name, String mode) throws IOException, JSONException {
        ProofCameraResult built = ProofCameraInstantFactory.buildInstantProofCamera(context, config);
        createFromTemplate(built, name, mode);
        templateSource = "built_in";
        persist();
    }

    private void startNew(String name, String mode, ArrayList<JSONObject> newSteps) throws IOException, JSONException {
        sessionId = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        sessionName = name == null ? "" : name.trim();
        sessionMode = mode;
        createdAtMillis = System.currentTimeMillis();
        exported = false;
        templateId = templateName = templateSource = templateFlavorId = templateDescription = null;
        linkedSessionId = linkedSessionRelation = null;
        pdfRelativePath = manifestPath = signedManifestPath = exportId = exportStatus = exportPath = null;
        exportedAtMillis = 0L;
        subjectFields.clear();
        stepData.clear();
        stepData.addAll(newSteps);
        for (int i = 0; i < stepData.size(); i++) {
            stepData.get(i).put("folder", String.format(Locale.US, "%02d_%s", i + 1, slug(stepData.get(i).optString("title"))));
        }
        File dir = new File(getSessionsRoot(), sessionId);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Could not create session directory " + dir);
        }
        sessionJsonFile = new File(dir, "session.json");
        syncLists();
        persist();
    }

    /** Reads sessions/<id>/session.json; throws when it is missing or unreadable. */
    public synchronized void loadSession(String id) throws IOException, JSONException {
        File file = new File(new File(getSessionsRoot(), id), "session.json");
        JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        sessionJsonFile = file;
        sessionId = root.optString("id", id);
        sessionName = root.optString("name", "");
        sessionMode = root.optString("mode", "guided");
        createdAtMillis = root.optLong("created_at", file.lastModified());
        exported = root.optBoolean("exported", false);
        templateId = optNullable(root, "template_id");
        templateName = optNullable(root, "template_name");
        templateSource = optNullable(root, "template_source");
        templateFlavorId = optNullable(root, "template_flavor_id");
        templateDescription = optNullable(root, "template_description");
        linkedSessionId = optNullable(root, "linked_session_id");
        linkedSessionRelation = optNullable(root, "linked_session_relation");
        exportId = optNullable(root, "export_id");
        exportedAtMillis = root.optLong("exported_at", 0L);
        exportStatus = optNullable(root, "export_status");
        pdfRelativePath = optNullable(root, "pdf_path");
        exportPath = optNullable(root, "export_path");
        manifestPath = optNullable(root, "manifest_path");
        signedManifestPath = optNullable(root, "signed_manifest_path");
        subjectFields.clear();
        JSONObject subject = root.optJSONObject("subject_fields");
        if (subject != null) {
            for (Iterator<String> it = subject.keys(); it.hasNext(); ) {
                String key = it.next();
                subjectFields.put(key, subject.optString(key, ""));
            }
        }
        stepData.clear();
        JSONArray array = root.optJSONArray("steps");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject step = array.optJSONObject(i);
            stepData.add(step != null ? step : new JSONObject());
        }
        syncLists();
    }

    private static String optNullable(JSONObject root, String key) {
        return root.isNull(key) ? null : normalizeValue(root.optString(key, null));
    }

    private void syncLists() {
        stepTitles.clear();
        stepFolders.clear();
        steps.clear();
        stepRecords.clear();
        for (JSONObject step : stepData) {
            stepTitles.add(step.optString("title", ""));
            stepFolders.add(step.optString("folder", ""));
            steps.add(new InspectionStep(step.optInt("instruction_res_id", 0), step.optInt("purpose_res_id", 0),
                    step.optString("hint", ""), step.optInt("focus_res_id", 0)));
            ArrayList<String> hints = new ArrayList<>();
            JSONArray array = step.optJSONArray("photo_hints");
            for (int i = 0; array != null && i < array.length(); i++) {
                hints.add(array.optString(i, ""));
            }
            stepRecords.add(new StepRecord(hints, step.optString("fallback_hint", "")));
        }
    }

    /** Throws when no session was created or loaded. */
    public synchronized void ensureLoaded() {
        if (sessionId == null || sessionJsonFile == null) {
            throw new IllegalStateException("No session loaded");
        }
    }

    public void checkSessionReady() {
        ensureLoaded();
    }

    /** True while a loaded session can still be changed. */
    public synchronized boolean checkNotLocked() {
        return sessionId != null && !exported;
    }

    /** Checks that the session is loaded and not locked, before fields are changed. */
    public synchronized void beginUpdate() {
        ensureLoaded();
        if (exported) {
            throw new IllegalStateException("Session is exported and locked");
        }
    }

    /** Writes session.json through a temporary file, so a failed write keeps the old file. */
    public synchronized void persist() throws IOException, JSONException {
        ensureLoaded();
        JSONObject root = new JSONObject();
        root.put("id", sessionId);
        root.put("name", sessionName);
        root.put("mode", sessionMode);
        root.put("created_at", createdAtMillis);
        root.put("updated_at", System.currentTimeMillis());
        root.put("exported", exported);
        root.put("template_id", nullable(templateId));
        root.put("template_name", nullable(templateName));
        root.put("template_source", nullable(templateSource));
        root.put("template_flavor_id", nullable(templateFlavorId));
        root.put("template_description", nullable(templateDescription));
        root.put("linked_session_id", nullable(linkedSessionId));
        root.put("linked_session_relation", nullable(linkedSessionRelation));
        root.put("export_id", nullable(exportId));
        root.put("exported_at", exportedAtMillis);
        root.put("export_status", nullable(exportStatus));
        root.put("pdf_path", nullable(pdfRelativePath));
        root.put("export_path", nullable(exportPath));
        root.put("manifest_path", nullable(manifestPath));
        root.put("signed_manifest_path", nullable(signedManifestPath));
        root.put("subject_fields", new JSONObject(subjectFields));
        root.put("steps", new JSONArray(stepData));
        File tmp = new File(sessionJsonFile.getParentFile(), "session.json.tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            writer.write(root.toString(2));
        }
        if (!tmp.renameTo(sessionJsonFile)) {
            Files.copy(tmp.toPath(), sessionJsonFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            tmp.delete();
        }
    }

    private static Object nullable(String value) {
        return value == null ? JSONObject.NULL : value;
    }

    public synchronized String getSessionId() {
        return sessionId;
    }

    public synchronized String getSessionName() {
        return sessionName;
    }

    public synchronized String getSessionMode() {
        return sessionMode;
    }

    public synchronized String getTemplateId() {
        return templateId;
    }

    public synchronized String getTemplateName() {
        return templateName;
    }

    public synchronized long getCreatedAtMillis() {
        return createdAtMillis;
    }

    public synchronized Map<String, String> getSubjectFields() {
        return new LinkedHashMap<>(subjectFields);
    }

    public synchronized File getSessionDir() {
        ensureLoaded();
        return new File(getSessionsRoot(), sessionId);
    }

    public synchronized boolean hasSessionFiles() {
        return sessionId != null && new File(new File(getSessionsRoot(), sessionId), "session.json").isFile();
    }

    public synchronized boolean isExported() {
        return exported;
    }

    public synchronized boolean isEditable() {
        return sessionId != null && !exported;
    }

    /** The export ZIP recorded for this session, or null when none was recorded. */
    public synchronized File getExportFile() {
        return exportPath == null ? null : resolveSessionFile(exportPath);
    }

    public synchronized boolean hasExportFile() {
        File file = getExportFile();
        return file != null && file.isFile();
    }

    /** A path relative to the session folder, or null when it is blank or leaves the folder. */
    public synchronized File resolveSessionFile(String relativePath) {
        if (normalizeValue(relativePath) == null || sessionId == null) {
            return null;
        }
        try {
            File dir = getSessionDir().getCanonicalFile();
            File file = new File(dir, relativePath.trim()).getCanonicalFile();
            return file.getPath().startsWith(dir.getPath() + File.separator) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized int getStepCount() {
        return stepData.size();
    }

    private JSONObject step(int index) {
        return index >= 0 && index < stepData.size() ? stepData.get(index) : new JSONObject();
    }

    public synchronized String getStepTitle(int index) {
        return step(index).optString("title", "");
    }

    public synchronized String getStepId(int index) {
        return step(index).optString("id", "step_" + (index + 1));
    }

    public synchronized String getInstruction(int index) {
        return step(index).optString("hint", "");
    }

    public synchronized String getFocus(int index) {
        return step(index).optString("focus", "");
    }

    public synchronized String getNote(int index) {
        return step(index).optString("note", "");
    }

    public synchronized int getMinPhotos(int index) {
        return step(index).optInt("min_photos", 0);
    }

    public synchronized int getMaxPhotos(int index) {
        return step(index).optInt("max_photos", 0);
    }

    public synchronized boolean isRequired(int index) {
        return step(index).optBoolean("required", false);
    }

    public synchronized boolean isBuiltIn(int index) {
        return step(index).optBoolean("built_in", false);
    }

    public synchronized int getTitleResId(int index) {
        return step(index).optInt("title_res_id", 0);
    }

    /** The string of resId when it is set, otherwise the step's stored detail text. */
    public String formatStepValue(InspectionStep step, int resId, String detail) {
        String value = resId != 0 ? resolve(resId) : "";
        if (value.isEmpty() && detail != null) {
            value = detail.trim();
        }
        return value;
    }

    private String resolve(int resId) {
        try {
            return context.getString(resId);
        } catch (Exception e) {
            return "";
        }
    }

    private File stepDir(int index) {
        return new File(new File(getSessionDir(), "steps"), step(index).optString("folder", String.format(Locale.US, "%02d", index + 1)));
    }

    /** The step's JPEG files, oldest name first (names carry the capture time). */
    public synchronized List<File> getSortedPhotoFiles(int index) {
        ArrayList<File> result = new ArrayList<>();
        if (sessionId == null || index < 0 || index >= stepData.size()) {
            return result;
        }
        File[] files = stepDir(index).listFiles();
        if (files == null) {
            return result;
        }
        // Only files the step's photo list records: a file still being saved is not counted yet.
        java.util.HashSet<String> recorded = new java.util.HashSet<>();
        JSONArray photos = step(index).optJSONArray("photos");
        for (int i = 0; photos != null && i < photos.length(); i++) {
            recorded.add(new File(photos.optJSONObject(i).optString("path", "")).getName());
        }
        for (File f : files) {
            String n = f.getName().toLowerCase(Locale.US);
            if (f.isFile() && (n.endsWith(".jpg") || n.endsWith(".jpeg")) && recorded.contains(f.getName())) {
                result.add(f);
            }
        }
        result.sort((a, b) -> a.getName().compareTo(b.getName()));
        return result;
    }

    public synchronized int getPhotoCount(int index) {
        return getSortedPhotoFiles(index).size();
    }

    public synchronized int getTotalPhotoCount() {
        int total = 0;
        for (int i = 0; i < stepData.size(); i++) {
            total += getPhotoCount(i);
        }
        return total;
    }

    /** Every step's photos, oldest first: capture shows the last one as the newest. */
    public synchronized ArrayList<File> getAllPhotoFiles() {
        ArrayList<File> all = new ArrayList<>();
        for (int i = 0; i < stepData.size(); i++) {
            all.addAll(getSortedPhotoFiles(i));
        }
        all.sort(java.util.Comparator.comparingLong(File::lastModified));
        return all;
    }

    /** A new, not yet existing JPEG file in the step's folder; the folder is created. */
    public synchronized File newPhotoFile(int index, String label) throws IOException {
        beginUpdate();
        File dir = stepDir(index);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Could not create step directory " + dir);
        }
        String base = "IMG_" + (index + 1) + "_" + slug(step(index).optString("title")) + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, base + ".jpg");
        for (int n = 2; file.exists(); n++) {
            file = new File(dir, base + "_" + n + ".jpg");
        }
        return file;
    }

    /** The file's path relative to the session folder. */
    public synchronized String relativePathForStep(int index, String label, File file) {
        return "steps/" + step(index).optString("folder", String.format(Locale.US, "%02d", index + 1)) + "/" + file.getName();
    }

    /**
     * Marks the session exported and locks it. Paths are relative to the session folder: the
     * report PDF, the ZIP package and the manifest (signed manifest may be null).
     */
    public synchronized void markExported(String id, long atMillis, String status, String pdfPath, String zipPath,
            String manifest, String signedManifest) throws IOException, JSONException {
        ensureLoaded();
        exported = true;
        exportId = id;
        exportedAtMillis = atMillis;
        exportStatus = status;
        pdfRelativePath = pdfPath;
        exportPath = zipPath;
        manifestPath = manifest;
        signedManifestPath = signedManifest;
        persist();
    }

    /** Records a saved photo with its capture time and location in the step's photo list. */
    public synchronized void setStepPhoto(int index, String label, Photo photo) throws IOException, JSONException {
        JSONObject entry = new JSONObject();
        entry.put("path", photo.relativePath);
        entry.put("taken_at", photo.timestampMillis);
        if (photo.latitude != null && photo.longitude != null) {
            entry.put("latitude", photo.latitude);
            entry.put("longitude", photo.longitude);
        }
        addPhotoEntry(index, entry);
    }

    /** Records a saved photo with its capture time, size, SHA-256 and location. */
    public synchronized void setStepPhoto(int index, String label, PhotoRecord record) throws IOException, JSONException {
        JSONObject entry = new JSONObject();
        entry.put("path", record.relativePath);
        entry.put("taken_at", record.takenAtMillis);
        entry.put("size", record.sizeBytes);
        if (record.sha256 != null) {
            entry.put("sha256", record.sha256);
        }
        if (record.location != null && record.location.latitude != null && record.location.longitude != null) {
            entry.put("latitude", record.location.latitude);
            entry.put("longitude", record.location.longitude);
            if (record.location.accuracy != null) {
                entry.put("accuracy_m", record.location.accuracy);
            }
        }
        addPhotoEntry(index, entry);
    }

    private void addPhotoEntry(int index, JSONObject entry) throws IOException, JSONException {
        beginUpdate();
        if (index < 0 || index >= stepData.size()) {
            throw new IndexOutOfBoundsException("Step " + index);
        }
        JSONObject step = stepData.get(index);
        JSONArray photos = step.optJSONArray("photos");
        if (photos == null) {
            photos = new JSONArray();
            step.put("photos", photos);
        }
        photos.put(entry);
        persist();
    }

    public synchronized void setStepNote(int index, String note) throws IOException, JSONException {
        beginUpdate();
        step(index).put("note", note == null ? "" : note.trim());
        persist();
    }

    /** Sets min/max photos and whether the step is required; min is at least 0, max at least min. */
    public synchronized void updateStepLimits(int index, int minPhotos, int maxPhotos, boolean required) throws IOException, JSONException {
        beginUpdate();
        if (index < 0 || index >= stepData.size()) {
            return;
        }
        JSONObject step = stepData.get(index);
        int min = Math.max(0, minPhotos);
        step.put("min_photos", min);
        step.put("max_photos", Math.max(min, maxPhotos));
        step.put("required", required);
        persist();
    }

    /**
     * Deletes one of the step's photos: the file and its entry in the step's photo list, so the
     * counts drop with it. False when the file could not be deleted (the list then keeps it).
     */
    public synchronized boolean deletePhoto(int index, File file) throws IOException, JSONException {
        beginUpdate();
        if (file.exists() && !file.delete()) {
            return false;
        }
        JSONArray photos = step(index).optJSONArray("photos");
        for (int i = photos == null ? -1 : photos.length() - 1; i >= 0; i--) {
            if (file.getName().equals(new File(photos.optJSONObject(i).optString("path", "")).getName())) {
                photos.remove(i);
            }
        }
        persist();
        return true;
    }

    /** Deletes every step's photo files and clears the photo lists. */
    public synchronized void deleteAllPhotoFiles() throws IOException, JSONException {
        beginUpdate();
        for (int i = 0; i < stepData.size(); i++) {
            for (File f : getSortedPhotoFiles(i)) {
                if (!f.delete()) {
                    android.util.Log.w("SessionManager", "Could not delete " + f);
                }
            }
            stepData.get(i).remove("photos");
        }
        persist();
    }

    public synchronized void setTemplateSource(String source) throws IOException, JSONException {
        beginUpdate();
        templateSource = normalizeValue(source);
        persist();
    }

    /** Links this session to an earlier one (a re-inspection); null clears the link. */
    public synchronized void setLinkedSession(String linkedId) throws IOException, JSONException {
        beginUpdate();
        linkedSessionId = normalizeValue(linkedId);
        linkedSessionRelation = linkedSessionId == null ? null : "follow_up";
        persist();
    }

    /** Replaces the subject fields (vehicle, address, ...); blank values are dropped. */
    public synchronized void setSubjectFields(Map<String, String> fields) throws IOException, JSONException {
        beginUpdate();
        subjectFields.clear();
        if (fields != null) {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                String v = normalizeValue(e.getValue());
                if (e.getKey() != null && v != null) {
                    subjectFields.put(e.getKey(), v);
                }
            }
        }
        persist();
    }

    /** All readable sessions under files/sessions; unreadable folders are skipped. */
    public List<SavedSession> listSessions() {
        ArrayList<SavedSession> result = new ArrayList<>();
        File[] dirs = getSessionsRoot().listFiles();
        if (dirs == null) {
            return result;
        }
        for (File dir : dirs) {
            if (!dir.isDirectory()) {
                continue;
            }
            SessionManager other = new SessionManager(context);
            try {
                other.loadSession(dir.getName());
            } catch (Exception e) {
                continue;
            }
            result.add(new SavedSession(other.sessionId, other.sessionName, other.templateName,
                    joinSubjectValues(other.subjectFields), other.linkedSessionId, other.exported,
                    other.getTotalPhotoCount(), other.getStepCount(), other.createdAtMillis,
                    other.sessionJsonFile.lastModified()));
        }
        return result;
    }

    private static String slug(String text) {
        String s = text == null ? "" : text.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "_").replaceAll("^_+|_+$", "");
        if (s.length() > 32) {
            s = s.substring(0, 32);
        }
        return s.isEmpty() ? "step" : s;
    }
}
