package unnamed;

/** Runtime pieces shared by codecs; generatedMessageClass is null as the full runtime is absent. */
public final class SchemaSupport {
    public static final UnknownFieldHandler liteUnknownFields = new UnknownFieldHandler() {
    };
    public static final UnknownFieldHandler fullUnknownFields = liteUnknownFields;
    public static final Class generatedMessageClass = null;

    private SchemaSupport() {
    }
}
