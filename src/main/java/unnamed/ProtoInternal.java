package unnamed;

import java.util.Collection;
import java.util.List;

/** Helpers of generated messages: the shared empty byte array and adding to repeated fields. */
public final class ProtoInternal {
    public static final byte[] EMPTY_BYTES = new byte[0];

    private ProtoInternal() {
    }

    /** Adds every value to a repeated long field; a null value throws NullPointerException. */
    public static void addAllTo(Iterable values, LongList list) {
        for (Object v : values) {
            if (v == null) {
                throw new NullPointerException("Element at index " + list.size() + " is null.");
            }
            list.addLong(((Number) v).longValue());
        }
    }

    /** Adds every value to a repeated field; a null value throws NullPointerException. */
    public static void addAllTo(Iterable values, ProtoList list) {
        if (values instanceof Collection) {
            for (Object v : (Collection) values) {
                if (v == null) {
                    throw new NullPointerException("Element at index " + list.size() + " is null.");
                }
            }
            list.addAll((Collection) values);
            return;
        }
        for (Object v : values) {
            if (v == null) {
                throw new NullPointerException("Element at index " + list.size() + " is null.");
            }
            list.add(v);
        }
    }
}
