package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for MediaSummary: writes the proof id and its item's display name.
 */
public final class MediaSummaryEncoder implements Acceptor {
    public static final MediaSummaryEncoder INSTANCE = new MediaSummaryEncoder();
    public static final FieldName ID_KEY = FieldName.named("id");
    public static final FieldName DISPLAY_NAME_KEY = FieldName.named("display_name");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        MediaSummary record = (MediaSummary) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(ID_KEY, record.id);
        encoderContext.addField(DISPLAY_NAME_KEY, record.item == null ? null : record.item.displayName);
    }
}
