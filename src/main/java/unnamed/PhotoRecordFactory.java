package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/** Builds the record of a saved photo, hashing the file so later changes can be detected. */
public final class PhotoRecordFactory {
    private PhotoRecordFactory() {
    }

    public static PhotoRecord create(Context context, File file, String relativePath, long takenAtMillis,
                                     CapturedLocation location) throws IOException {
        return new PhotoRecord(file, relativePath, takenAtMillis, file.length(), FileHashes.sha256(file), location);
    }
}
