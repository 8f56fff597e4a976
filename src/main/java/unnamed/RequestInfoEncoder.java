package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for RequestInfo: writes the media URI as text and the search query.
 */
public final class RequestInfoEncoder implements Acceptor {
    public static final RequestInfoEncoder INSTANCE = new RequestInfoEncoder();
    public static final FieldName MEDIA_URI_KEY = FieldName.named("media_uri");
    public static final FieldName SEARCH_QUERY_KEY = FieldName.named("search_query");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        RequestInfo record = (RequestInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(MEDIA_URI_KEY, record.mediaUri == null ? null : record.mediaUri.toString());
        encoderContext.addField(SEARCH_QUERY_KEY, record.searchQuery);
    }
}
