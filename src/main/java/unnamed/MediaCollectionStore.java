/*
 * Persists user-made media collections and the proof-layer display settings in one
 * SharedPreferences file. All collections live as a single JSON object string under
 * media_collections_v1, keyed by "collection:" plus a random UUID. Each entry holds a name, a
 * creation time in milliseconds and an ordered, duplicate-free list of item ids. saveCollection
 * and removeCollection read the whole object, change it and write it back through
 * writeCollections, while getCollections rebuilds collections by matching stored ids against the
 * items it is given. All three hold the static LOCK, so these read-modify-write cycles from any
 * instance do not interleave. loadProofLayerSettings seeds the default flags once and then reads
 * them into a ProofLayerSettings.
 */
package unnamed;

import android.content.SharedPreferences;

import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaCollectionStore {

    /**
     * Static, so it guards the shared preference key across every instance in the process, not
     * just this one.
     */
    public static final Object LOCK = new Object();
    public final SharedPreferences preferences;

    public MediaCollectionStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public MediaCollectionStore(ReportPreviewActivity activity) {
        // Opens the pf_billing preferences file in mode 0, Context.MODE_PRIVATE, through the
        // application context rather than the activity.
        preferences = activity.getApplicationContext().getSharedPreferences("pf_billing", 0);
    }

    public void saveCollection(String name, List<MediaItem> items) throws JSONException {
        synchronized (LOCK) {
            // An empty list is rejected before anything is read, so this method never stores a
            // collection with zero ids.
            if (items.isEmpty()) {
                throw new IllegalArgumentException("Empty collection");
            }
            JSONObject all = readCollections();
            String id = "collection:" + UUID.randomUUID();

            JSONObject c = new JSONObject();
            c.put("name", name);
            c.put("createdAt", System.currentTimeMillis());
            JSONArray itemIds = new JSONArray();
            // The set drops repeated ids while keeping first-seen order; items a, b, a are stored
            // as ids [a, b].
            LinkedHashSet<String> set = new LinkedHashSet<>();
            for (MediaItem item : items) {
                if (set.add(item.id)) {
                    itemIds.put(item.id);
                }
            }
            c.put("ids", itemIds);
            all.put(id, c);
            writeCollections(all);
        }
    }

    public ProofLayerSettings loadProofLayerSettings() {
        SharedPreferences prefs = preferences;
        boolean defaultsInitialized = prefs.getBoolean("proof_layer_defaults_initialized_v2", false);
        // One-time migration: write the default layer flags unless the user configured them.
        if (!defaultsInitialized) {
            // When user_configured is true, no defaults are written, though the initialized flag
            // is still set below.
            boolean contains = prefs.getBoolean("proof_layer_user_configured", false);
            // True if any proof-layer key, including the timestamp format, has ever been written.
            boolean hasAnyStored = prefs.contains("proof_layer_show_time")
                    || prefs.contains("proof_layer_show_proof_id")
                    || prefs.contains("proof_layer_show_integrity")
                    || prefs.contains("proof_layer_show_location")
                    || prefs.contains("proof_layer_show_coordinates")
                    || prefs.contains("proof_layer_show_app_name")
                    || prefs.contains("proof_layer_show_device_model")
                    || prefs.contains("proof_layer_show_app_version")
                    || prefs.contains("proof_layer_show_time_zone")
                    || prefs.contains("proof_layer_show_gps_accuracy")
                    || prefs.contains("proof_layer_show_group_id")
                    || prefs.contains("proof_layer_show_capture_sequence")
                    || prefs.contains("proof_layer_timestamp_display_format");
            // Detects stored flags in one exact pattern: every flag true except coordinates, which
            // must be false. A missing flag takes its getBoolean default, so an absent location
            // flag, which defaults to false, fails the match. The timestamp format is not checked.
            boolean originalSmartDefaults = hasAnyStored
                    && prefs.getBoolean("proof_layer_show_time", true)
                    && prefs.getBoolean("proof_layer_show_proof_id", true)
                    && prefs.getBoolean("proof_layer_show_integrity", true)
                    && prefs.getBoolean("proof_layer_show_location", false)
                    && !prefs.getBoolean("proof_layer_show_coordinates", false)
                    && prefs.getBoolean("proof_layer_show_app_name", false)
                    && prefs.getBoolean("proof_layer_show_device_model", false)
                    && prefs.getBoolean("proof_layer_show_app_version", false)
                    && prefs.getBoolean("proof_layer_show_time_zone", false)
                    && prefs.getBoolean("proof_layer_show_gps_accuracy", false)
                    && prefs.getBoolean("proof_layer_show_group_id", false)
                    && prefs.getBoolean("proof_layer_show_capture_sequence", false);
            SharedPreferences.Editor editor = prefs.edit();
            // Defaults are written when the user has not marked the settings configured and either
            // nothing is stored or the stored flags match that pattern. Example: a fresh install
            // has no keys, so time, proof id and integrity become true, the rest false, and the
            // format AUTO_LOCAL.
            if (!contains && (!hasAnyStored || originalSmartDefaults)) {
                editor
                        .putBoolean("proof_layer_show_time", true)
                        .putBoolean("proof_layer_show_proof_id", true)
                        .putBoolean("proof_layer_show_integrity", true)
                        .putBoolean("proof_layer_show_location", false)
                        .putBoolean("proof_layer_show_coordinates", false)
                        .putBoolean("proof_layer_show_app_name", false)
                        .putBoolean("proof_layer_show_device_model", false)
                        .putBoolean("proof_layer_show_app_version", false)
                        .putBoolean("proof_layer_show_time_zone", false)
                        .putBoolean("proof_layer_show_gps_accuracy", false)
                        .putBoolean("proof_layer_show_group_id", false)
                        .putBoolean("proof_layer_show_capture_sequence", false)
                        .putString("proof_layer_timestamp_display_format", "AUTO_LOCAL");
            }
            // Set even when no defaults were written, so the migration runs once per preferences
            // file. apply updates the in-memory values at once, so the reads below see them.
            editor.putBoolean("proof_layer_defaults_initialized_v2", true).apply();
        }
        boolean time = prefs.getBoolean("proof_layer_show_time", true);
        boolean proofId = prefs.getBoolean("proof_layer_show_proof_id", true);
        boolean integrity = prefs.getBoolean("proof_layer_show_integrity", true);
        boolean location = prefs.getBoolean("proof_layer_show_location", false);
        boolean coordinates = prefs.getBoolean("proof_layer_show_coordinates", false);
        boolean appName = prefs.getBoolean("proof_layer_show_app_name", false);
        boolean deviceModel = prefs.getBoolean("proof_layer_show_device_model", false);
        boolean appVersion = prefs.getBoolean("proof_layer_show_app_version", false);
        boolean timeZone = prefs.getBoolean("proof_layer_show_time_zone", false);
        boolean gpsAccuracy = prefs.getBoolean("proof_layer_show_gps_accuracy", false);
        boolean groupIdDefault = prefs.getBoolean("proof_layer_show_group_id", false);
        boolean captureSequence = prefs.getBoolean("proof_layer_show_capture_sequence", false);
        String format = prefs.getString("proof_layer_timestamp_display_format", "AUTO_LOCAL");

        // Stays 1 if timestampFormatOf throws for the stored string.
        int timestampFormat = 1;
        try {
            timestampFormat = Registry.timestampFormatOf(format);
        } catch (Exception ignored) {
        }
        return new ProofLayerSettings(
                time,
                proofId,
                integrity,
                location,
                coordinates,
                appName,
                deviceModel,
                appVersion,
                timeZone,
                gpsAccuracy,
                groupIdDefault,
                captureSequence,
                timestampFormat
        );
    }

    public JSONObject readCollections() throws JSONException {
        // An absent key parses as an empty object; a malformed stored string makes the JSONObject
        // constructor throw JSONException.
        String json = preferences.getString("media_collections_v1", "{}");
        return new JSONObject(json);
    }

    public void removeCollection(String id) throws JSONException {
        // Ids without the collection: prefix are logged and rejected without touching storage. An
        // unknown id with the prefix is a no-op that writes nothing.
        if (!id.startsWith("collection:")) {
            Logger2.i("Not a user collection");
            return;
        }
        synchronized (LOCK) {
            JSONObject obj = readCollections();
            if (obj.has(id)) {
                obj.remove(id);
                writeCollections(obj);
            }
        }
    }

    public ArrayList<ItemSelection> getCollections(List<MediaItem> items) throws JSONException {
        synchronized (LOCK) {
            JSONObject obj = readCollections();

            ArrayList<ItemSelection> result = new ArrayList<>();

            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String key = it.next();
                // Each entry must have name, createdAt and ids, or the getters throw JSONException
                // and the whole call fails.
                JSONObject value = obj.getJSONObject(key);
                ItemSelection c = new ItemSelection(key, value.getString("name"), new Date(value.getLong("createdAt")));
                JSONArray refs = value.getJSONArray("ids");

                LinkedHashSet<String> ids = new LinkedHashSet<>();
                for (int i = 0; i < refs.length(); i++) {
                    ids.add(refs.getString(i));
                }


                // Matched items follow the order of the given list, not the stored id order, and
                // stored ids with no matching item are skipped.
                for (MediaItem item : items) {
                    if (ids.contains(item.id)) {
                        c.items.add(item);
                    }
                }

                // Collections left with no items are excluded, so a collection whose items are all
                // gone disappears from the result while staying in storage.
                if (!c.items.isEmpty()) {
                    result.add(c);
                }
            }

            result.sort(new ComparatorByDate(24));

            return result;
        }
    }

    public void writeCollections(JSONObject o) {
        SharedPreferences p = preferences;
        String old = p.getString("media_collections_v1", "{}");
        // commit blocks until the write finishes and returns whether it succeeded, which the
        // rollback below depends on; apply would return no result.
        boolean w = p.edit().putString("media_collections_v1", o.toString()).commit();
        // Roll back to the previous value when the write fails.
        if (!w) {
            p.edit().putString("media_collections_v1", old).commit();
            Log2.error("Could not save collection");
        }
    }
}
