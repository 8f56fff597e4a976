package unnamed;

import android.content.Context;

import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One class for several helpers, told apart by how it was built:
 * <ul>
 * <li>for the export screen: executorHolder runs the export off the main thread;</li>
 * <li>for the proof metadata folder (kind 23): primary is the app context, secondary the
 * metadata folder, holder the capture sink; loadProofMetadata lists the stored proofs;</li>
 * <li>for a worksheet row block (from a RecordStream): primary is the list of row and cell
 * records, holder the merged-cell records found among them, secondary the shared formula
 * values (none are kept, so null);</li>
 * <li>as an overlay snapshot (snapshotOverlay): primary the overlay lines, secondary the
 * snapshot JSON text and holder its SHA-256.</li>
 * </ul>
 */
public final class ProofCameraHelper {
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object holder;
    public Object executorHolder;

    public ProofCameraHelper(ExportResultActivity activity) {
        this.kind = 1;
        this.primary = activity.getApplicationContext();
        this.executorHolder = new ExecutorHolder(1);
    }

    public ProofCameraHelper(Context context, File metadataDir, CaptureSink captureSink, int kind) {
        this.kind = kind;
        this.primary = context.getApplicationContext();
        this.secondary = metadataDir;
        this.holder = captureSink;
    }

    /**
     * Reads the row block starting at the stream's position: ROW and cell records, with the
     * records that belong among them. Merged-cell records go to holder; shared formula, array and
     * table records (which only matter for recalculation) are not kept.
     */
    public ProofCameraHelper(RecordStream stream) {
        this.kind = 2;
        ArrayList<ChunkSource> records = new ArrayList<>();
        ArrayList<ArrayOwner> merged = new ArrayList<>();
        while (isRowBlockSid(stream.peekSid())) {
            ChunkSource record = stream.next();
            int sid = record.getSid() & 0xFFFF;
            if (record instanceof ArrayOwner) {
                merged.add((ArrayOwner) record);
            } else if (sid != 1212 && sid != 545 && sid != 566) {
                records.add(record);
            }
        }
        this.primary = records;
        this.holder = merged.toArray(new ArrayOwner[0]);
        this.secondary = null;
    }

    private ProofCameraHelper(List<String> lines, String json, String sha256) {
        this.kind = 3;
        // The info panel draws rows: the title as the primary line, the others as secondary ones.
        ArrayList<TypedNamePair> rows = new ArrayList<>();
        for (String line : lines) {
            rows.add(ProofWatermarkBuilder.createLine(line, rows.isEmpty() ? TextRole.PRIMARY : TextRole.SECONDARY));
        }
        this.primary = new ConstraintList(rows);
        this.secondary = json;
        this.holder = sha256;
    }

    private static boolean isRowBlockSid(int sid) {
        switch (sid) {
            case 6: case 519: case 60: case 81: case 189: case 190: case 214: case 215: case 229:
            case 253: case 440: case 513: case 515: case 516: case 517: case 520: case 545:
            case 566: case 638: case 1212:
                return true;
            default:
                return false;
        }
    }

    /** The proofs recorded in the proof camera index next to the metadata folder. */
    public List<MediaItem> loadProofMetadata() {
        List<MediaItem> items = new FileStore(((File) secondary).getParentFile()).listItems();
        // Each proof carries the name the camera shows, so reminders name it the same way.
        for (MediaItem item : items) {
            item.displayName = ProofCameraActivity.getDisplayName((Context) primary, item);
        }
        return items;
    }

    /**
     * Freezes what the overlay of a proof shows (name, group, capture time, subject, evidence
     * hash) as JSON with sorted, fixed fields, and hashes that text, so a rendered presentation
     * can be tied to exactly this overlay.
     */
    public static ProofCameraHelper snapshotOverlay(Context context, ProofRecord record) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String captured = record.createdAt == null ? "" : format.format(record.createdAt);
        String title = record.name != null ? record.name : record.label != null ? record.label : record.id;
        JSONObject json = new JSONObject();
        try {
            json.put("captured_at", captured);
            json.put("group", record.groupName == null ? "" : record.groupName);
            json.put("proof_id", record.id);
            json.put("sha256", record.sha256 == null ? "" : record.sha256);
            json.put("subject_id", record.subjectId == null ? "" : record.subjectId);
            json.put("title", title == null ? "" : title);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String text = json.toString();
        ArrayList<String> lines = new ArrayList<>(Arrays.asList(title == null ? "" : title,
                record.groupName == null ? "" : record.groupName, captured));
        if (record.sha256 != null && record.sha256.length() >= 16) {
            lines.add("SHA-256 " + record.sha256.substring(0, 16));
        }
        return new ProofCameraHelper(lines, text, sha256(text));
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(64);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
