package unnamed;

/** Reads, freezes and merges the unknown fields a message carries. */
public interface UnknownFieldHandler {

    default UnknownFieldStore get(Object message) {
        return ((MessageBase) message).unknownFields;
    }

    default void makeImmutable(Object message) {
        ((MessageBase) message).unknownFields.mutable = false;
    }

    /** Appends source's unknown fields to target's, copying target's store first. */
    default void merge(Object target, Object source) {
        UnknownFieldStore from = get(source);
        if (from == UnknownFieldStore.DEFAULT_INSTANCE || from.count == 0) {
            return;
        }
        UnknownFieldStore to = get(target);
        UnknownFieldStore merged = UnknownFieldStore.newInstance();
        for (int i = 0; i < to.count; i++) {
            merged.addField(to.tags[i], to.values[i]);
        }
        for (int i = 0; i < from.count; i++) {
            merged.addField(from.tags[i], from.values[i]);
        }
        ((MessageBase) target).unknownFields = merged;
    }
}
