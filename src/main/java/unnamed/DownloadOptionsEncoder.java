package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for DownloadOptions: writes its fields under their snake_case names.
 */
public final class DownloadOptionsEncoder implements Acceptor {
    public static final DownloadOptionsEncoder INSTANCE = new DownloadOptionsEncoder();
    public static final FieldName REQUIRE_WIFI_KEY = FieldName.named("require_wifi");
    public static final FieldName REQUIRE_CHARGING_KEY = FieldName.named("require_charging");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        DownloadOptions record = (DownloadOptions) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addBooleanField(REQUIRE_WIFI_KEY, record.requireWifi);
        encoderContext.addBooleanField(REQUIRE_CHARGING_KEY, record.requireCharging);
    }
}
