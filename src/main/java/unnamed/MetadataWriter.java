package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Rebuilds a proof's metadata for export, naming the files as they are named in the package. */
public final class MetadataWriter {
    private MetadataWriter() {
    }

    /**
     * Reads the stored metadata JSON and sets "originalFileName" and "imageFileName" to the
     * exported names; every other key is kept as stored.
     */
    public static JSONObject build(File metadataFile, String originalFileName, String imageFileName)
            throws IOException, JSONException {
        String text = new String(Files.readAllBytes(metadataFile.toPath()), StandardCharsets.UTF_8);
        JSONObject metadata = new JSONObject(text);
        metadata.put("originalFileName", originalFileName);
        metadata.put("imageFileName", imageFileName);
        return metadata;
    }
}
