package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.metrics.LogSessionId;
import android.os.Build;
import android.view.Surface;
import java.io.IOException;
import java.util.HashMap;

/**
 * Serves several roles, chosen by {@link #kind}:
 * 0 a codec factory that creates and starts MediaCodec decoders for a format;
 * 1 a loader that runs one load task at a time on {@link #executor} ({@link #currentTask},
 * {@link #fatalError}; NO_RETRY and STOP_RETRY are its error actions);
 * 5 an encoder registry ({@link #objectEncoders}, {@link #valueEncoders}, {@link #namingPolicy});
 * 6 a solver's variable table ({@link #solverVariables}).
 */
public final class DecoderFactory2 implements MediaCodecFactory {
    /** Do not retry; report the error. */
    public static final RetryAction NO_RETRY = new RetryAction(-9223372036854775807L, 2);
    /** Stop loading and fail. */
    public static final RetryAction STOP_RETRY = new RetryAction(-9223372036854775807L, 3);

    public final int kind;
    public Object currentTask;
    public Object executor;
    public Object fatalError;
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public Object namingPolicy;
    public Object solverVariables;

    public DecoderFactory2(int kind) {
        this.kind = kind;
        if (kind == 1) {
            executor = new TaskExecutor(java.util.concurrent.Executors.newSingleThreadExecutor());
        }
    }

    /** Creates and starts a decoder rendering to {@code surface}. */
    public MediaCodecAdapter create(Format2 format, Surface surface, boolean secure, LogSessionId logSessionId) {
        return new MediaCodecAdapter(start(format, surface, logSessionId));
    }

    /** Creates and starts a decoder whose output is read as bytes. */
    public OutputBuffer createDecoder(Format2 format, LogSessionId logSessionId) {
        return new OutputBuffer(start(format, null, logSessionId), null);
    }

    @Override
    public MediaCodecAdapter createCodec(Format2 format, Surface surface, boolean secure, LogSessionId logSessionId) {
        return create(format, surface, secure, logSessionId);
    }

    @Override
    public MediaCodecAdapter createCodecWithoutSurface(Format2 format, LogSessionId logSessionId) {
        return createDecoder(format, logSessionId);
    }

    private static MediaCodec start(Format2 format, Surface surface, LogSessionId logSessionId) {
        String mime = format.sampleMimeType;
        MediaFormat mediaFormat = MimeTypeUtil.isAudio(mime)
                ? MediaFormat.createAudioFormat(mime, format.sampleRate, format.channelCount)
                : MediaFormat.createVideoFormat(mime, format.width, format.height);
        if (format.initializationData != null) {
            for (int i = 0; i < format.initializationData.size(); i++) {
                mediaFormat.setByteBuffer("csd-" + i, java.nio.ByteBuffer.wrap(format.initializationData.get(i)));
            }
        }
        if (Build.VERSION.SDK_INT >= 35 && logSessionId != null) {
            mediaFormat.setString("log-session-id", logSessionId.getStringId());
        }
        String codecName = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findDecoderForFormat(mediaFormat);
        if (codecName == null) {
            throw RendererException.create(4003, new IllegalArgumentException("No decoder for " + format));
        }
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createByCodecName(codecName);
            codec.configure(mediaFormat, surface, null, 0);
            codec.start();
            return codec;
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            throw RendererException.create(4001, e);
        }
    }
}
