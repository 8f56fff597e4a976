package unnamed;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * One saved proof (photo, video, PDF or imported attachment) with its files, dates, group and
 * verification data. Several names hold the same value because different screens read it under
 * their own name; they are filled together by the store.
 */
public final class MediaItem extends ProofRecord {
    public String proofId;
    public String key;
    public String storageKey;
    public File file;
    public File originalFile;
    public File thumbnailFile;
    public File proofImageFile;
    public String displayName;
    public String title;
    public String group;
    public String groupKey;
    public Date groupDate;
    public Date kind;
    public String situationId;
    public String situationTitle;
    public String sourceKey;
    /** An imported file's key, "token|uri" of the import that brought it in. */
    public String importKey;
    public String linkedId;
    public MediaItem linkedItem;
    public String location;
    public Date capturedAt;
    public Date importedAt;
    public Date editedAt;
    public boolean hasCapturedAt;
    public String editedNote;
    public Annotation note;
    public Annotation annotation;
    public int captureOrder;
    public int order;
    public int mediaType;
    /** Audio track status of a video as stored: 1 present, 2 absent, 0 not known yet. */
    public int typeCode;
    public boolean flagged;
    public boolean included = true;
    public Boolean renderFlag;

    public MediaItem(String id, File file, Date capturedAt) {
        super(id, null, capturedAt);
        this.groupId = null;
        this.proofId = id;
        this.key = id;
        this.storageKey = id;
        this.file = file;
        this.originalFile = file;
        this.mediaFile = file;
        // The stamped copy replaces it once the capture is processed.
        this.proofImageFile = file;
        this.capturedAt = capturedAt;
        this.hasCapturedAt = capturedAt != null;
        String name = file.getName().toLowerCase(Locale.ROOT);
        this.mediaType = name.endsWith(".mp4") ? 2 : name.endsWith(".pdf") ? 3 : name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") ? 1 : 4;
    }

    public boolean isVideo() {
        return mediaType == 2;
    }

    public boolean isPdf() {
        return mediaType == 3;
    }

    /** An imported file that is neither photo, video nor PDF. */
    public boolean isAttachment() {
        return mediaType == 4 || sourceKey != null && !isVideo() && mediaType != 1;
    }

    /** The file is gone from storage, so the item can be listed but not opened. */
    public boolean isUnavailable() {
        return file == null || !file.isFile();
    }
}
