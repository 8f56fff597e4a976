package unnamed;

import android.content.Context;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Builds the record of a photo the capture screen just saved for a step. */
public final class PhotoRecords {
    private PhotoRecords() {
    }

    /**
     * The record (size, SHA-256, location) of a saved capture, timed now. A missing or empty file
     * fails with the step id in the message.
     */
    public static PhotoRecord create(Context context, File file, String relativePath, String stepId, LocationSnapshot location) throws IOException {
        if (!file.isFile() || file.length() == 0) {
            throw new FileNotFoundException("Photo for step " + stepId + " was not written: " + file);
        }
        return PhotoRecordFactory.create(context, file, relativePath, System.currentTimeMillis(), location);
    }
}
