package unnamed;

import android.media.MediaFormat;

/** Hears the output format of decoded frames. */
public interface FormatListener {
    void onOutputFormat(long presentationTimeUs, long releaseTimeNs, Format2 format, MediaFormat mediaFormat);
}
