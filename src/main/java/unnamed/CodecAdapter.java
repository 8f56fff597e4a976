package unnamed;

import android.os.Bundle;

/** Feeds input buffers to a MediaCodec and controls its lifecycle. */
public interface CodecAdapter {
    void start();

    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, CryptoInfoData cryptoInfo, long presentationTimeUs, int flags);

    void setParameters(Bundle bundle);

    /** Waits until queued input has been handed to the codec and then flushes it. */
    void flush();

    /** Throws an error raised on the codec thread since the last call, if any. */
    void maybeThrowPendingException();

    void shutdown();
}
