package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for MediaInfo: writes title, artist and description as text.
 */
public final class MediaInfoEncoder implements Acceptor {
    public static final MediaInfoEncoder INSTANCE = new MediaInfoEncoder();
    public static final FieldName TITLE_KEY = FieldName.named("title");
    public static final FieldName ARTIST_KEY = FieldName.named("artist");
    public static final FieldName DESCRIPTION_KEY = FieldName.named("description");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        MediaInfo record = (MediaInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(TITLE_KEY, text(record.title));
        encoderContext.addField(ARTIST_KEY, text(record.artist));
        encoderContext.addField(DESCRIPTION_KEY, text(record.description));
    }

    private static String text(CharSequence value) {
        return value == null ? null : value.toString();
    }
}
