package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for AppInfo: writes its fields under their snake_case names.
 */
public final class AppInfoEncoder implements Acceptor {
    public static final AppInfoEncoder INSTANCE = new AppInfoEncoder();
    public static final FieldName ID_KEY = FieldName.named("id");
    public static final FieldName NAME_KEY = FieldName.named("name");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        AppInfo record = (AppInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(ID_KEY, record.id);
        encoderContext.addField(NAME_KEY, record.name);
    }
}
