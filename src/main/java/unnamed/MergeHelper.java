package unnamed;

/** Merges the unknown fields of one message into another. */
public final class MergeHelper {

    private MergeHelper() {
    }

    public static void merge(Object target, Object source) {
        SchemaSupport.liteUnknownFields.merge(target, source);
    }
}
