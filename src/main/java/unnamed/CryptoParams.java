package unnamed;

import android.media.MediaCodec;

/** A pooled input-buffer request sent to the codec thread. */
public final class CryptoParams {
    public int index;
    public int offset;
    public int size;
    public long presentationTimeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
