package unnamed;

/** Field names of an encoded map entry. */
public final class EntryFields {
    public static final FieldName key = FieldName.named("key");
    public static final FieldName value = FieldName.named("value");

    private EntryFields() {
    }
}
