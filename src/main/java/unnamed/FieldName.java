package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

/**
 * Names one field of an encoded object, with its properties keyed by annotation type (for
 * example the protobuf tag under Codec or ComponentType).
 */
public final class FieldName {
    public final String name;
    public final Map properties;

    public FieldName(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldName named(String name) {
        return new FieldName(name, Collections.emptyMap());
    }

    /** The property stored under the given key type, or null. */
    public Object getProperty(Class<? extends Annotation> key) {
        return properties.get(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldName && name.equals(((FieldName) o).name)
                && properties.equals(((FieldName) o).properties);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 1000003 ^ properties.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
