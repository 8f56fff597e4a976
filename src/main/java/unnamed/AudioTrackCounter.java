package unnamed;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;

/**
 * Whether a video proof has sound, as a status code: 1 an audio track is present, 2 there is
 * none, 0 unknown (the file could not be read).
 */
public final class AudioTrackCounter {
    private AudioTrackCounter() {
    }

    public static int count(File file) {
        if (file == null || !file.isFile()) {
            return 0;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(file.getAbsolutePath());
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    return 1;
                }
            }
            return 2;
        } catch (Exception e) {
            return 0;
        } finally {
            extractor.release();
        }
    }

    /** A stored status code, with anything but 1 or 2 read as unknown. */
    public static int trackCountOf(int storedCode) {
        return storedCode == 1 || storedCode == 2 ? storedCode : 0;
    }
}
