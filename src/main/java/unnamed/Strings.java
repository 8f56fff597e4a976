package unnamed;

import java.util.Map;
import java.util.function.Supplier;

/** Text helpers for record dumps. */
public abstract class Strings {
    /** "ClassName {key: value, ...}" with each supplied property read now. */
    public static String describe(Container record) {
        StringBuilder out = new StringBuilder(record.getClass().getSimpleName()).append(" {");
        boolean first = true;
        for (Object entry : record.toMap().entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            Object value = e.getValue() instanceof Supplier ? ((Supplier) e.getValue()).get() : e.getValue();
            if (value instanceof short[]) {
                value = java.util.Arrays.toString((short[]) value);
            } else if (value instanceof int[]) {
                value = java.util.Arrays.toString((int[]) value);
            } else if (value instanceof byte[]) {
                value = java.util.Arrays.toString((byte[]) value);
            }
            out.append(first ? "" : ", ").append(e.getKey()).append(": ").append(value);
            first = false;
        }
        return out.append('}').toString();
    }

    /** A label for display; null reads as empty. */
    public static String label(String text) {
        return text == null ? "" : text;
    }
}
