package unnamed;

import java.io.File;

/** Audio status of a media file: 1 it has an audio track, 2 it has none, 3 it could not be read. */
public final class AudioTrackInspector {
    private AudioTrackInspector() {
    }

    public static int inspect(File file) {
        int status = AudioTrackCounter.count(file);
        return status == 0 ? 3 : status;
    }
}
