/*
 * Holds the facts about one derived MP4 video and turns them into a JSON description. toJson
 * builds an inner object that names the source proof and its hash as primary evidence. It nests
 * that object under derivedFrom in an outer object describing this derived file, then adds size,
 * duration, dimensions, orientation, the overlay snapshot hash and the creation time. It logs a
 * warning and returns null, not a partial object, when either dimension is not positive or the
 * rotation is not a multiple of 90.
 */
package unnamed;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoProofRecord
{

    public final File file;
    public final String sourceProofId;
    public final String sha256;
    public final String derivedSha256;
    public final String overlaySha256;
    public final long fileSizeBytes;
    public final long durationMillis;
    public final int width;
    public final int height;
    public final int rotation;
    public final long creationTimestampMs;
    public final String creationTimestamp;

    public VideoProofRecord(File file1, String s, String s1, String s2, String s3, 
            long l, long l1, int i, int j, int k, long l2, 
            String s4)
    {
        file = file1;
        sourceProofId = s;
        sha256 = s1;
        derivedSha256 = s2;
        overlaySha256 = s3;
        fileSizeBytes = l;
        durationMillis = l1;
        width = i;
        height = j;
        rotation = k;
        creationTimestampMs = l2;
        creationTimestamp = s4;
    }

    public final JSONObject toJson()
        throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("mediaRole", "primary_evidence");
        // With org.json, putting a null value removes the key instead of writing null. A null id,
        // hash or timestamp therefore leaves that key out.
        jsonobject.put("sourceProofId", sourceProofId);
        jsonobject.put("sha256", sha256);
        JSONObject jsonobject1 = new JSONObject();
        jsonobject1.put("schemaVersion", 2);
        jsonobject1.put("mediaRole", "derived_presentation");
        jsonobject1.put("sourceProofId", sourceProofId);
        jsonobject1.put("derivedFrom", jsonobject);
        jsonobject1.put("mediaType", "video/mp4");
        jsonobject1.put("mimeType", "video/mp4");
        jsonobject1.put("filename", file.getName());
        jsonobject1.put("sha256", derivedSha256);
        jsonobject1.put("fileSizeBytes", fileSizeBytes);
        jsonobject1.put("durationMillis", durationMillis);
        if(width > 0 && height > 0)
        {
            // Folds any rotation, negative ones included, into 0–359. Example: -90 becomes -90 +
            // 360 = 270, and 450 becomes 90.
            int i = ((rotation % 360) + 360) % 360;
            // Any other remainder, such as 45, is rejected.
            if(i != 0 && i != 90 && i != 180 && i != 270)
            {
                Logger2.warn(ProofResultCodes.concatIntAndString(rotation, "Unsupported MP4 track rotation: "));
                return null;
            }
            boolean flag;
            int j;
            int k;
            String s;
            // A quarter turn swaps the axes for display. Example: encoded 1920x1080 with rotation
            // 90 shows as 1080x1920 and is classed as portrait.
            if(i == 90 || i == 270)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if(flag)
            {
                j = height;
            } else
            {
                j = width;
            }
            if(flag)
            {
                k = width;
            } else
            {
                k = height;
            }
            if(j == k)
            {
                s = "square";
            } else
            if(j > k)
            {
                s = "landscape";
            } else
            {
                s = "portrait";
            }
            // width, height and resolution, like the encoded pair, use the stored values. Only the
            // display fields use the swapped values.
            jsonobject1.put("width", width);
            jsonobject1.put("height", height);
            jsonobject1.put("resolution", (new StringBuilder()).append(width).append("x").append(height).toString());
            jsonobject1.put("encodedWidth", width);
            jsonobject1.put("encodedHeight", height);
            jsonobject1.put("displayWidth", j);
            jsonobject1.put("displayHeight", k);
            jsonobject1.put("displayResolution", (new StringBuilder()).append(j).append("x").append(k).toString());
            jsonobject1.put("rotationDegrees", i);
            jsonobject1.put("orientation", s);
            // Both orientation keys always get the same string.
            jsonobject1.put("displayedOrientation", s);
            jsonobject1.put("overlayMetadataSnapshotVersion", 1);
            jsonobject1.put("overlayMetadataSnapshotSha256", overlaySha256);
            jsonobject1.put("creationTimestampUnixMs", creationTimestampMs);
            jsonobject1.put("creationTimestamp", creationTimestamp);
            // The outer, derived object always reports false here, while its nested derivedFrom
            // object carries the primary_evidence role.
            jsonobject1.put("originalEvidence", false);
            return jsonobject1;
        } else
        {
            Logger2.warn("Video dimensions must be positive");
            return null;
        }
    }
}
