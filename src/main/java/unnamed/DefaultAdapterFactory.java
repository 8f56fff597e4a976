package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.HandlerThread;
import java.io.IOException;

/**
 * Creates codec adapters that configure and start a decoder for the configured format, with
 * input queued from a thread of their own.
 */
public final class DefaultAdapterFactory implements CodecAdapterFactory {
    public final int kind;

    public DefaultAdapterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public CodecAdapter createAdapter(GalleryLayoutHelper config) throws IOException {
        Format2 format = (Format2) config.format;
        String mime = format.sampleMimeType != null ? format.sampleMimeType : format.mimeType;
        return createAdapter(config, new HandlerThread("ExoPlayer:MediaCodecQueueingThread:" + AtomTypes.trackTypeName(MimeTypeUtil.getTrackType(mime))));
    }

    /** A started decoder for the configured format, with input queued from queueingThread. */
    public static CodecAdapter createAdapter(GalleryLayoutHelper config, HandlerThread queueingThread) throws IOException {
        Format2 format = (Format2) config.format;
        String mime = format.sampleMimeType != null ? format.sampleMimeType : format.mimeType;
        MediaFormat mediaFormat = MimeTypeUtil.isAudio(mime)
                ? MediaFormat.createAudioFormat(mime, format.sampleRate, format.channelCount)
                : MediaFormat.createVideoFormat(mime, format.width, format.height);
        String name = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findDecoderForFormat(mediaFormat);
        if (name == null) {
            throw new IOException("No decoder for " + format);
        }
        MediaCodec codec = MediaCodec.createByCodecName(name);
        try {
            codec.configure(mediaFormat, null, null, 0);
            codec.start();
            AsyncCodecWrapper adapter = new AsyncCodecWrapper(codec, queueingThread);
            adapter.start();
            return adapter;
        } catch (RuntimeException e) {
            codec.release();
            throw e;
        }
    }
}
