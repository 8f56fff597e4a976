/*
 * Supplies localized text and on-disk template storage through one Context chosen by the
 * constructor. Scan guidance, sharing messages, plural counts and step labels are looked up
 * through that context. The sharing lookups fall back to built-in English text when a resource is
 * missing. Custom capture templates are written by saveTemplate as JSON files in a user_templates
 * folder under the files directory and read back by loadUserTemplates through parseTemplate, so
 * the keys and clamping in those two methods must stay matched. buildSharingMessage and
 * buildPackageMessage assemble share text from the lookups, and onResult hands a result to a
 * background task.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProofShareHelper implements ProofResultListener {

    /**
     * Set once by the constructor; every string lookup and file path in this class resolves
     * through it, so its configuration decides the language of returned text.
     */
    public final Context context;

    /**
     * Mode 5 keeps the caller's context and mode 3 may switch to an English-configured one. Modes
     * 1 and 6, and any other value, use the application context, which outlives an activity.
     */
    public ProofShareHelper(Context context, int mode) {
        switch (mode) {
            case 1:
                this.context = context.getApplicationContext();
                return;
            case 3: {
                // The configuration is copied before setLocale, so the caller's own Resources keep
                // their locale. Example: a device in Japanese ("ja") gets the English context,
                // while one in German ("de") keeps the caller's context.
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.setLocale(Locale.ENGLISH);
                Context englishContext = context.createConfigurationContext(configuration);
                String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
                // Fall back to English for languages without a translation
                this.context = !Arrays.asList("en", "fi", "de", "es", "et", "fr").contains(language)
                        ? englishContext : context;
                return;
            }
            case 5:
                this.context = context;
                return;
            case 6:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }

    public ProofShareHelper(BaseActivity context) {
        this.context = context.getApplicationContext();
    }

    public ProofShareHelper(ProofCameraActivity activity) {
        boolean customConfig = "proofcamera".equalsIgnoreCase("proofcamera".toLowerCase());
        Context resolved;
        if (!customConfig) {
            resolved = activity.getApplicationContext();
        } else {
            Resources resources = activity.getResources();
            Configuration configuration = new Configuration(resources.getConfiguration());
            // Builds a context from the application context but with a copy of the activity's
            // configuration, so strings resolve with the activity's settings rather than the
            // application-level ones.
            resolved = activity.getApplicationContext();
            Context configured = resolved.createConfigurationContext(configuration);
            resolved = configured;
        }

        this.context = resolved;
    }


    /**
     * Returns the named folder under the files directory, creating it and any missing parents. If
     * creation fails it logs and returns null, so callers must check for null.
     */
    public java.io.File ensureDirectory(String directoryName) {
        java.io.File root = new java.io.File(context.getFilesDir(), directoryName);

        if (root.exists()) {
            return root;
        }

        if (root.mkdirs()) {
            return root;
        } else {
            Logger2.error("Could not create Proof Camera directory: " + root);
            return null;
        }
    }

    /**
     * Only builds the path. saveTemplate creates the folder when it first writes, and
     * loadUserTemplates copes with the folder being absent.
     */
    public java.io.File getUserTemplatesDir() {
        return new java.io.File(context.getFilesDir(), "user_templates");
    }

    public String getScanGuidance(int qualityCode) {
        // The switch works on the index that SharedUtils.toIndex returns, not on the raw code.
        // Indexes 7 and 8 share the completion text, and 5 or any unlisted index gives the
        // move-slower hint.
        int guidanceIndex = SharedUtils.toIndex(qualityCode);
        switch (guidanceIndex) {
            case 0:
                return context.getString(R.string.ai_scan_guidance_too_dark);
            case 1:
                return context.getString(R.string.ai_scan_guidance_too_bright);
            case 2:
                return context.getString(R.string.ai_scan_guidance_hold_steady);
            case 3:
                return context.getString(R.string.ai_scan_guidance_keep_moving_slowly);
            case 4:
                return context.getString(R.string.ai_scan_guidance_step_back);
            case 6:
                return context.getString(R.string.ai_scan_guidance_good_capture);
            case 7:
                return context.getString(R.string.ai_scan_complete_guidance);
            case 8:
                return context.getString(R.string.ai_scan_complete_guidance);
            default:
                return context.getString(R.string.ai_scan_guidance_move_slower);
        }
    }

    public ArrayList<ProofCameraResult> loadUserTemplates() {
        ArrayList<ProofCameraResult> result = new ArrayList<>();

        // listFiles returns null when the folder is missing or unreadable, which yields an empty
        // list. Its entry order is unspecified, so the order of the returned templates is not
        // guaranteed.
        java.io.File[] files = getUserTemplatesDir().listFiles();
        if (files == null) {
            return result;
        }

        for (java.io.File file : files) {
            // Only regular files ending in .json are parsed, which matches the names saveTemplate
            // writes.
            if (file == null || !file.isFile() || !file.getName().endsWith(".json")) {
                continue;
            }

            try {
                String contents = readFileText(file);
                JSONObject object = new JSONObject(contents);
                result.add(parseTemplate(object));
            } catch (Exception error) {
                // Unreadable or malformed template files are skipped
            }
        }
        return result;
    }

    /**
     * Appends a newline after every line read, so non-empty text always ends with one and original
     * line endings become plain newlines. FileReader's default charset is used, and the reader is
     * closed even when reading fails.
     */
    public static String readFileText(java.io.File file) throws IOException {
        StringBuilder builder = new StringBuilder();
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        }
        return builder.toString();
    }

    /**
     * Missing keys fall back to defaults, and the result is marked as not built in whatever the
     * file says.
     */
    public static ProofCameraResult parseTemplate(JSONObject object) {
        String id = object.optString("id", "");
        String name = object.optString("name", "Custom template");
        String description = object.optString("description", "");
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // gives a null source id.
        String source = object.isNull("source_template_id") ? null : object.optString("source_template_id", null);

        ArrayList<LayoutSpec> steps = new ArrayList<>();
        JSONArray items = object.optJSONArray("steps");
        // A template with no steps array still loads, with an empty step list.
        if (items == null) {
            return new ProofCameraResult(id, name, description, false, source, steps);
        }

        for (int index = 0; index < items.length(); index++) {
            JSONObject step = items.optJSONObject(index);
            // Non-object entries are skipped but index still advances, so default ids and labels
            // follow array position: the third entry gets step_3 and Step 3 even if the second was
            // skipped.
            if (step == null) {
                continue;
            }

            String stepId = step.optString("id", "step_" + (index + 1));
            String title = step.optString("label", "Step " + (index + 1));
            String subtitle = step.optString("hint", "");
            // Counts are clamped so that 0 <= min <= max. For example, min_photos -2 gives a min
            // of 0 and, with no max_photos, a max of 1; min_photos 4 with max_photos 2 gives a max
            // of 4.
            int minWidth = Math.max(0, step.optInt("min_photos", 1));
            int maxWidth = Math.max(minWidth, step.optInt("max_photos", Math.max(1, minWidth)));
            String hint = step.optString("extra_photo_hint", "");
            boolean enabled = step.optBoolean("built_in", false);
            int countA = step.optInt("title_res_id", 0);
            int countB = step.optInt("instruction_res_id", 0);
            int countC = step.optInt("intent_res_id", 0);
            int countD = step.optInt("focus_res_id", 0);

            ArrayList<String> tags = new ArrayList<>();
            JSONArray tagItems = step.optJSONArray("photo_hints");
            if (tagItems != null) {
                for (int tagIndex = 0; tagIndex < tagItems.length(); tagIndex++) {
                    String value = tagItems.optString(tagIndex, "");
                    if (value == null) {
                        continue;
                    }
                    // Hints are trimmed and blank ones are dropped, so [" a ", ""] becomes [a].
                    value = value.trim();
                    if (!value.isEmpty()) {
                        tags.add(value);
                    }
                }
            }

            steps.add(new LayoutSpec(
                    stepId,
                    title,
                    subtitle,
                    minWidth,
                    maxWidth,
                    tags,
                    hint,
                    enabled,
                    countA,
                    countB,
                    countC,
                    countD
            ));
        }

        return new ProofCameraResult(id, name, description, false, source, steps);
    }

    public void saveTemplate(ProofCameraResult template) throws IOException, JSONException {
        // A blank name stops the save with only a log entry; nothing is written and no exception
        // reaches the caller.
        if (template.name.trim().isEmpty()) {
            Logger2.info("Template name cannot be empty");
            return;
        }

        // The id and built-in changes are made on the value returned by copy(), and the JSON is
        // built from that value.
        ProofCameraResult copy = template.copy();
        // A blank id, or a template marked built in, gets a new id: "user_tpl_" plus the UUID's 32
        // hex digits with the dashes removed. Saving a built-in template therefore creates a new
        // user file. An existing user id is kept, so its file is overwritten.
        if (copy.id.trim().isEmpty() || copy.builtIn) {
            copy.id = "user_tpl_" + UUID.randomUUID().toString().replace("-", "");
        }
        copy.builtIn = false;

        java.io.File directory = getUserTemplatesDir();
        if (!directory.exists() && !directory.mkdirs()) {
            Logger2.error("Could not create user template directory");
            return;
        }

        // The file name is the id plus .json, which is the pattern loadUserTemplates filters on.
        java.io.File file = new java.io.File(directory, copy.id + ".json");
        JSONObject object = new JSONObject();
        object.put("id", copy.id);
        object.put("name", copy.name);
        object.put("description", copy.description);
        object.put("built_in", false);
        // JSONObject.NULL is stored instead of Java null because put with null removes the key.
        // The explicit null reads back in parseTemplate as no source.
        object.put("source_template_id", copy.sourceTemplateId == null ? JSONObject.NULL : copy.sourceTemplateId);

        JSONArray steps = new JSONArray();
        for (LayoutSpec step : copy.steps) {
            JSONObject item = new JSONObject();
            item.put("id", step.id);
            item.put("label", step.title);
            item.put("hint", step.subtitle);
            // The same clamping as parseTemplate is applied here, so a saved file reloads with the
            // same counts.
            item.put("min_photos", Math.max(0, step.minWidth));
            item.put("max_photos", Math.max(step.minWidth, step.maxWidth));
            item.put("extra_photo_hint", step.hint == null ? "" : step.hint);
            item.put("built_in", step.enabled);
            item.put("title_res_id", step.countA);
            item.put("instruction_res_id", step.countB);
            item.put("intent_res_id", step.countC);
            item.put("focus_res_id", step.countD);

            JSONArray tags = new JSONArray();
            for (String tag : step.tags) {
                tags.put(tag);
            }
            item.put("photo_hints", tags);
            steps.put(item);
        }
        object.put("steps", steps);

        // The JSON is written as UTF-8 with two-space indentation. The stream is closed even if
        // writing throws, and the IOException then reaches the caller.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(object.toString(2).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            stream.flush();
        }
    }

    /**
     * Maps a fixed key to a string resource and its English fallback text. An unknown key is
     * logged and returns a fixed title. A resource missing at runtime is logged and returns the
     * fallback text.
     */
    public String getSharingMessage(String key) {

        final GuidanceMessage message;

        switch (key) {
            case "pc_contact_no_email_title":
                message = new GuidanceMessage(R.string.pc_contact_no_email_title,
                        "No email app available");
                break;

            case "pc_contact_no_email_body":
                message = new GuidanceMessage(R.string.pc_contact_no_email_body,
                        "You can copy the address and the English message template, then paste them into your email service. Write in your own language if needed.");
                break;

            case "pc_contact_support":
                message = new GuidanceMessage(R.string.pc_contact_support,
                        "Contact support");
                break;

            case "pc_contact_privacy":
                message = new GuidanceMessage(R.string.pc_contact_privacy,
                        "Ask about privacy");
                break;

            case "pc_contact_terms":
                message = new GuidanceMessage(R.string.pc_contact_terms,
                        "Ask about Terms of Use");
                break;

            case "pc_contact_copy_address":
                message = new GuidanceMessage(R.string.pc_contact_copy_address,
                        "Copy address");
                break;

            case "pc_contact_copy_message":
                message = new GuidanceMessage(R.string.pc_contact_copy_message,
                        "Copy subject and message");
                break;

            case "pc_contact_copied":
                message = new GuidanceMessage(R.string.pc_contact_copied,
                        "Copied");
                break;

            case "pc_message_photo":
                message = new GuidanceMessage(R.string.pc_message_photo,
                        "I'm sharing a photo captured with Proof Camera. Capture details are included in the accompanying material.");
                break;

            case "pc_message_video":
                message = new GuidanceMessage(R.string.pc_message_video,
                        "I'm sharing a video captured with Proof Camera.");
                break;

            case "pc_message_video_card":
                message = new GuidanceMessage(R.string.pc_message_video_card,
                        "I'm sharing a video captured with Proof Camera and its accompanying proof card.");
                break;

            case "pc_message_multiple":
                message = new GuidanceMessage(R.string.pc_message_multiple,
                        "I'm sharing %1$s captured with Proof Camera.");
                break;

            case "pc_message_package":
                message = new GuidanceMessage(R.string.pc_message_package,
                        "Here is a proof package created with Proof Camera. It contains: %1$s. Keep the ZIP file unchanged for verification.");
                break;

            case "pc_message_validate":
                message = new GuidanceMessage(R.string.pc_message_validate,
                        "Check package integrity: %1$s\nOpen the link and select the unchanged ZIP file. This checks file integrity, not the truth of an event or independently confirmed capture time or location.");
                break;

            case "pc_message_files":
                message = new GuidanceMessage(R.string.pc_message_files,
                        "files");
                break;

            case "pc_message_report":
                message = new GuidanceMessage(R.string.pc_message_report,
                        "a report");
                break;

            case "pc_message_verification":
                message = new GuidanceMessage(R.string.pc_message_verification,
                        "integrity verification data");
                break;

            case "pc_message_join":
                message = new GuidanceMessage(R.string.pc_message_join,
                        " and ");
                break;

            default:
                message = null;
                break;
        }

        if (message == null) {
            Log.w("ProofSharingMessages", "Unknown string key: " + key);
            return "Proof Camera";
        }

        // A zero id skips the resource lookup and returns the fallback text directly.
        if (message.resId != 0) {
            try {
                return context.getString(message.resId);
            } catch (Resources.NotFoundException exception) {
                Log.w("ProofSharingMessages", "Missing string resource: " + key, exception);
            }
        }

        return message.text;
    }

    /**
     * Known keys use the plural resource, with count serving both as the quantity selector and as
     * the %d argument. Unknown keys fall back to English "%d file" or "%d files".
     */
    public String getPluralMessage(int count, String key) {

        final PluralString message;

        switch (key) {
            case "pc_message_photos":
                message = new PluralString(R.plurals.pc_message_photos,
                        "%d photo", "%d photos");
                break;

            case "pc_message_videos":
                message = new PluralString(R.plurals.pc_message_videos,
                        "%d video", "%d videos");
                break;

            case "pc_message_documents":
                message = new PluralString(R.plurals.pc_message_documents,
                        "%d document", "%d documents");
                break;

            default:
                message = null;
                break;
        }

        if (message == null) {
            Log.w("ProofSharingMessages", "Unknown plural key: " + key);
            return String.format(
                    Locale.ENGLISH,
                    count == 1 ? "%d file" : "%d files",
                    count
            );
        }

        if (message.resId != 0) {
            try {
                return context.getResources().getQuantityString(
                        message.resId,
                        count,
                        count
                );
            } catch (Resources.NotFoundException exception) {
                Log.w("ProofSharingMessages", "Missing plural resource: " + key, exception);
            }
        }

        // The fallback uses the singular only for exactly 1, so a count of 0 gives "0 photos" and
        // a count of 1 gives "1 photo".
        return String.format(
                Locale.ENGLISH,
                count == 1 ? message.one : message.many,
                count
        );
    }

    /**
     * Counts items with isVideo. Exactly one photo, or exactly one video, gets its own sentence.
     * Every other mix, including an empty list, fills the multiple-item template with the text
     * CountFormatter builds from the two counts.
     */
    public String buildSharingMessage(List<MediaItem> items, boolean includeReport) {

        int photos = 0;
        int videos = 0;

        for (MediaItem item : items) {
            if (item.isVideo()) {
                videos++;
            } else {
                photos++;
            }
        }

        if (photos == 1 && videos == 0) {
            return getSharingMessage("pc_message_photo");
        }

        if (photos == 0 && videos == 1) {
            return getSharingMessage(
                    includeReport
                            ? "pc_message_video_card"
                            : "pc_message_video"
            );
        }

        return String.format(
                Locale.ROOT,
                getSharingMessage("pc_message_multiple"),
                CountFormatter.format(
                        this,
                        photos,
                        videos,
                        0
                )
        );
    }

    /**
     * Lists the archive's contents in one sentence, then adds a blank line and the integrity-check
     * sentence with the validator address filled in.
     */
    public String buildPackageMessage(File archive) {

        ProofArchiveSummary summary =
                ProofArchiveSummary.parse(archive);

        List<String> parts = new ArrayList<>();

        String media =
                CountFormatter.format(
                        this,
                        summary.photoCount,
                        summary.videoCount,
                        summary.documentCount
                );

        // An empty count text is replaced by the generic word for files, so parts always has an
        // entry and parts.get(0) below cannot fail.
        parts.add(media.isEmpty()
                ? getSharingMessage("pc_message_files")
                : media);

        if (summary.hasProofReport) {
            parts.add(getSharingMessage("pc_message_report"));
        }

        if (summary.hasSignedManifest) {
            parts.add(getSharingMessage("pc_message_verification"));
        }

        String contents;

        // Joins the parts like an English list, using the localized join word: [A] gives A, [A, B]
        // gives "A and B", and [A, B, C] gives "A, B and C".
        if (parts.size() < 2) {

            contents = parts.get(0);

        } else {

            String firstParts =
                    String.join(
                            ", ",
                            parts.subList(0, parts.size() - 1)
                    );

            contents =
                    firstParts
                            + getSharingMessage("pc_message_join")
                            + parts.get(parts.size() - 1);
        }

        return String.format(
                Locale.ROOT,
                getSharingMessage("pc_message_package"),
                contents
        )
                + "\n\n"
                + String.format(
                Locale.ROOT,
                getSharingMessage("pc_message_validate"),
                "https://proof-validator.example/validate"
        );
    }

    /**
     * Resolves a scan step's label resource through the chosen context.
     */
    public String getResourceString(ScanStep step) {
        return this.context.getString(step.labelRes);
    }

    @Override
    public void onResult(ProofResult proofResult) {
        // Each call creates its own executor with no core threads, at most one worker and an
        // unbounded queue, so the worker exits after 15 idle seconds. The executor is passed to
        // TaskRunnable3 along with the value 15.
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(0, "EmojiCompatInitializer");
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                0, 1, 15L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(),
                namedThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);

        threadPoolExecutor.execute(new TaskRunnable3(this, proofResult, threadPoolExecutor, 15));
    }
}
