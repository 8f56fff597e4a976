package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for InputSummary: writes the clip duration and its codec names.
 */
public final class InputSummaryEncoder implements Acceptor {
    public static final InputSummaryEncoder INSTANCE = new InputSummaryEncoder();
    public static final FieldName DURATION_KEY = FieldName.named("duration");
    public static final FieldName VIDEO_CODEC_NAME_KEY = FieldName.named("video_codec_name");
    public static final FieldName AUDIO_CODEC_NAME_KEY = FieldName.named("audio_codec_name");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        InputSummary record = (InputSummary) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addLongField(DURATION_KEY, record.duration);
        encoderContext.addField(VIDEO_CODEC_NAME_KEY, record.videoCodecName);
        encoderContext.addField(AUDIO_CODEC_NAME_KEY, record.audioCodecName);
    }
}
