package unnamed;

import android.media.MediaFormat;

/**
 * Builder of an audio encoder format: MIME type, profile index (-1 none), time base, sample
 * rate, PCM encoding, channels and bitrate. build checks the values and returns the MediaFormat.
 */
public final class AudioEncoderParams {
    public final int kind;
    public int index = -1;
    public String mimeType;
    public TimeSource timeBase;
    public int sampleRate;
    public int encodingType;
    public int channelCount;
    public int bitrate;

    public AudioEncoderParams(int kind) {
        this.kind = kind;
    }

    public final MediaFormat build() {
        StringBuilder missing = new StringBuilder();
        if (mimeType == null) {
            missing.append(" mimeType");
        }
        if (timeBase == null) {
            missing.append(" inputTimebase");
        }
        if (sampleRate <= 0) {
            missing.append(" sampleRate");
        }
        if (channelCount <= 0) {
            missing.append(" channelCount");
        }
        if (missing.length() > 0) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        MediaFormat format = MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_PCM_ENCODING, encodingType);
        if (index != -1 && "audio/mp4a-latm".equals(mimeType)) {
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, index);
        }
        return format;
    }
}
