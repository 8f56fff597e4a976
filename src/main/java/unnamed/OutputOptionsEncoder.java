package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for OutputOptions: writes the recording's file and its limits under
 * their snake_case names.
 */
public final class OutputOptionsEncoder implements Acceptor {
    public static final OutputOptionsEncoder INSTANCE = new OutputOptionsEncoder();
    public static final FieldName FILE_KEY = FieldName.named("file");
    public static final FieldName FILE_SIZE_LIMIT_KEY = FieldName.named("file_size_limit_bytes");
    public static final FieldName DURATION_LIMIT_KEY = FieldName.named("duration_limit_millis");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        OutputOptions record = (OutputOptions) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(FILE_KEY, record.data.file.getPath());
        encoderContext.addLongField(FILE_SIZE_LIMIT_KEY, record.data.fileSizeLimitBytes);
        encoderContext.addLongField(DURATION_LIMIT_KEY, record.data.durationLimitMillis);
    }
}
