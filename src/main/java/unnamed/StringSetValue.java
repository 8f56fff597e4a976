package unnamed;

import java.util.Set;

/** A stored set of strings (field 1, repeated). */
public final class StringSetValue {
    public ProtoStringList strings = new ProtoStringList();

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new StringSetValue());
    }

    public static void addAllStrings(StringSetValue value, Set values) {
        for (Object s : values) {
            value.strings.add((String) s);
        }
    }

    public ProtoStringList getStrings() {
        return strings;
    }

    StringSetValue copy() {
        StringSetValue copy = new StringSetValue();
        copy.strings.addAll(strings);
        return copy;
    }
}
