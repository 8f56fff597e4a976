package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The proof camera's item index: one JSON file (items.json) under rootDir listing every proof with
 * its group, name and note. Each change rereads and rewrites the whole file under one lock, and
 * the file is replaced through a temporary copy so a crash never leaves half an index.
 */
public final class FileStore {
    private static final Object LOCK = new Object();
    public final File rootDir;

    public FileStore(File rootDir) {
        this.rootDir = rootDir;
    }

    private File indexFile() {
        return new File(rootDir, "items.json");
    }

    private JSONArray read() {
        try {
            File f = indexFile();
            return f.isFile() ? new JSONArray(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)) : new JSONArray();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void write(JSONArray array) {
        rootDir.mkdirs();
        File tmp = new File(rootDir, "items.json.tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            tmp.delete();
            throw new IllegalStateException(e);
        }
        tmp.renameTo(indexFile());
    }

    private static MediaItem fromJson(JSONObject o) {
        MediaItem item = new MediaItem(o.optString("id"), new File(o.optString("path")), o.has("capturedAt") ? new Date(o.optLong("capturedAt")) : null);
        item.groupId = o.isNull("groupId") ? null : o.optString("groupId", null);
        item.group = item.groupId;
        item.groupKey = item.groupId;
        item.situationId = item.groupId;
        item.groupName = o.isNull("groupName") ? null : o.optString("groupName", null);
        item.situationTitle = item.groupName;
        item.displayName = o.isNull("name") ? null : o.optString("name", null);
        item.title = item.displayName;
        item.label = item.displayName;
        item.sourceKey = o.isNull("sourceKey") ? null : o.optString("sourceKey", null);
        item.importedAt = o.has("importedAt") ? new Date(o.optLong("importedAt")) : null;
        item.importKey = o.optString("importKey", null);
        item.groupDate = o.has("groupDate") ? new Date(o.optLong("groupDate")) : item.capturedAt;
        item.kind = item.groupDate;
        item.sha256 = o.isNull("sha256") ? null : o.optString("sha256", null);
        item.note = Annotation.fromJson(o.optJSONObject("note"));
        item.annotation = item.note;
        if (item.note != null) {
            item.editedNote = item.note.text;
            item.editedAt = item.note.createdAt;
        }
        item.order = o.optInt("order");
        item.captureOrder = item.order;
        item.groupSequence = item.order;
        if (o.has("proofImage")) {
            item.proofImageFile = new File(o.optString("proofImage"));
            item.thumbnailFile = new File(o.optString("thumbnail"));
            item.metadataFile = new File(o.optString("metadata"));
        }
        return item;
    }

    private static int indexOf(JSONArray array, String id) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && id.equals(o.optString("id"))) {
                return i;
            }
        }
        return -1;
    }

    /** Adds a new proof file to the index with its SHA-256 and returns it as an item. */
    public MediaItem add(String id, File file, Date capturedAt, String groupId, String groupName) {
        Object sha256;
        try {
            sha256 = FileHashes.sha256(file);
        } catch (IOException e) {
            sha256 = JSONObject.NULL;
        }
        synchronized (LOCK) {
            JSONArray array = read();
            try {
                JSONObject o = new JSONObject().put("id", id).put("path", file.getAbsolutePath())
                        .put("capturedAt", capturedAt.getTime()).put("order", array.length())
                        .put("groupId", groupId == null ? JSONObject.NULL : groupId)
                        .put("groupName", groupName == null ? JSONObject.NULL : groupName)
                        .put("sha256", sha256);
                array.put(o);
                write(array);
                return fromJson(o);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Every indexed proof, newest first. */
    public List<MediaItem> listItems() {
        synchronized (LOCK) {
            JSONArray array;
            try {
                array = read();
            } catch (IllegalStateException e) {
                array = new JSONArray();
            }
            ArrayList<MediaItem> items = new ArrayList<>();
            for (int i = array.length() - 1; i >= 0; i--) {
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    items.add(fromJson(o));
                }
            }
            return items;
        }
    }

    /** The items grouped by their group id, in list order; ungrouped items form no group. */
    public List<ItemSelection> groups(List<MediaItem> items) {
        Map<String, ItemSelection> groups = new LinkedHashMap<>();
        for (MediaItem item : items) {
            if (item.groupId == null) {
                continue;
            }
            ItemSelection group = groups.get(item.groupId);
            if (group == null) {
                group = new ItemSelection(item.groupId, item.groupName, item.groupDate);
                groups.put(item.groupId, group);
            }
            group.items.add(item);
        }
        return new ArrayList<>(groups.values());
    }

    public MediaItem findByStorageKey(String storageKey) {
        for (MediaItem item : listItems()) {
            if (item.storageKey.equals(storageKey)) {
                return item;
            }
        }
        return null;
    }

    /** Removes the item from the index and deletes its files: the capture, its stamped copy, thumbnail and metadata. */
    public boolean delete(MediaItem item) {
        synchronized (LOCK) {
            JSONArray array = read();
            int i = indexOf(array, item.id);
            if (i < 0) {
                return false;
            }
            array.remove(i);
            write(array);
        }
        if (item.file != null) {
            item.file.delete();
        }
        for (File file : new File[] {item.originalFile, item.proofImageFile, item.thumbnailFile, item.metadataFile}) {
            if (file != null) {
                file.delete();
            }
        }
        return true;
    }

    /** Deletes every item of the named group. */
    public void delete(String groupId) {
        for (MediaItem item : listItems()) {
            if (groupId.equals(item.groupId)) {
                delete(item);
            }
        }
    }

    private MediaItem update(MediaItem item, String field, Object value) {
        synchronized (LOCK) {
            JSONArray array = read();
            int i = indexOf(array, item.id);
            if (i < 0) {
                return item;
            }
            try {
                JSONObject o = array.getJSONObject(i).put(field, value == null ? JSONObject.NULL : value);
                write(array);
                return fromJson(o);
            } catch (JSONException e) {
                return item;
            }
        }
    }

    public MediaItem rename(MediaItem item, CharSequence name) {
        String s = name == null ? "" : name.toString().trim();
        return update(item, "name", s.isEmpty() ? null : s);
    }

    public MediaItem saveNote(MediaItem item, String note) {
        try {
            return update(item, "note", note == null ? null : new Annotation(note, new Date()).toJson());
        } catch (JSONException e) {
            return item;
        }
    }

    /** Records a processed capture's stamped image, thumbnail and metadata files. */
    public void setFiles(MediaItem item, File proofImage, File thumbnail, File metadata) {
        update(item, "proofImage", proofImage.getAbsolutePath());
        update(item, "thumbnail", thumbnail.getAbsolutePath());
        update(item, "metadata", metadata.getAbsolutePath());
    }

    /** Puts an imported item into the group it came with. */
    public void linkImport(MediaItem item, String groupKey, String groupName, Date groupDate) {
        update(item, "groupId", groupKey);
        update(item, "groupName", groupName);
        update(item, "sourceKey", groupKey);
        update(item, "groupDate", groupDate == null ? null : groupDate.getTime());
    }

    /**
     * Marks an imported file with its import key ("token|uri") and import time; in a group it is
     * linked to the group as its source.
     */
    public void markImported(MediaItem item, String importKey, Date importedAt, ImportGroup group) {
        update(item, "importKey", importKey);
        update(item, "importedAt", importedAt.getTime());
        if (group != null && group.key != null) {
            linkImport(item, group.key, group.label, group.date);
        }
    }

    /** Moves the item into the given group under the given name; false when it is not indexed. */
    public boolean setGroup(MediaItem item, String groupId, String groupName) {
        MediaItem updated = update(item, "groupId", groupId);
        if (updated == item) {
            return false;
        }
        update(item, "groupName", groupName);
        return true;
    }

    /** Notes that a file was saved outside the app, so it is not offered for saving again. */
    public void recordSaved(String path, long timeMillis) {
        synchronized (LOCK) {
            JSONArray array = read();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null && path.equals(o.optString("path"))) {
                    try {
                        o.put("savedAt", timeMillis);
                    } catch (JSONException ignored) {
                        // A long value is always accepted.
                    }
                }
            }
            write(array);
        }
    }
}
