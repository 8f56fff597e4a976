package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Object encoder registered for SessionInfo: writes the export id, its time (epoch milliseconds
 * and ISO text), the session JSON path and the names of the exported files.
 */
public final class SessionInfoEncoder implements Acceptor {
    public static final SessionInfoEncoder INSTANCE = new SessionInfoEncoder();
    public static final FieldName EXPORT_ID_KEY = FieldName.named("export_id");
    public static final FieldName EXPORTED_AT_UNIX_MS_KEY = FieldName.named("exported_at_unix_ms");
    public static final FieldName EXPORTED_AT_ISO_KEY = FieldName.named("exported_at_iso");
    public static final FieldName SESSION_JSON_KEY = FieldName.named("session_json");
    public static final FieldName FILES_KEY = FieldName.named("files");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        SessionInfo record = (SessionInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(EXPORT_ID_KEY, record.exportId);
        encoderContext.addLongField(EXPORTED_AT_UNIX_MS_KEY, record.exportedAtUnixMs);
        encoderContext.addField(EXPORTED_AT_ISO_KEY, record.exportedAtIso);
        encoderContext.addField(SESSION_JSON_KEY, record.sessionJsonFile == null ? null : record.sessionJsonFile.getPath());
        List<String> names = new ArrayList<>();
        if (record.files != null) {
            for (File file : record.files) {
                names.add(file.getName());
            }
        }
        encoderContext.addField(FILES_KEY, names);
    }
}
