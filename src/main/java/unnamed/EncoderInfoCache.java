/*
 * Looks up the MediaCodecInfo of an encoder for a MIME type. On a miss it creates a MediaCodec,
 * reads its info and releases it at once; up to 10 results are kept in a shared LRU cache guarded
 * by its own monitor.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.util.LruCache;

import java.io.IOException;

public abstract class EncoderInfoCache {
    public static final LruCache encoderCache = new LruCache(10);

    public static MediaCodecInfo getEncoderInfo(String mime) throws CodecCreationException {
        // The lock is dropped before the codec is created, so two threads missing the same MIME
        // type may both build one; the later put overwrites the earlier one.
        synchronized (encoderCache) {
            MediaCodecInfo cached = (MediaCodecInfo) encoderCache.get(mime);
            if (cached != null) return cached;
        }

        MediaCodec codec = null;
        MediaCodecInfo codecInfo;
        try {
            try {
                codec = MediaCodec.createEncoderByType(mime);
            } catch (IOException | IllegalArgumentException e) {
                // When creation fails, codec is still null, so the finally block releases nothing.
                throw new CodecCreationException(e);
            }
            codecInfo = codec.getCodecInfo();
            synchronized (encoderCache) {
                encoderCache.put(mime, codecInfo);
            }
        } finally {
            // The codec is only needed for its info, so it is released whether or not reading the
            // info succeeds.
            if (codec != null) codec.release();
        }
        return codecInfo;
    }
}
