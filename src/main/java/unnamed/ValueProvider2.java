package unnamed;

/**
 * Has one abstract method, so a lambda or method reference can implement it.
 */
public interface ValueProvider2 {
    Object getValue();

    /**
     * This value with the entries of other (a ValueProvider2 or its value) appended. Map values
     * are merged with this one's entries first; a null other gives this provider back.
     */
    default ValueProvider2 mergeWith(Object other) {
        Object theirs = other instanceof ValueProvider2 ? ((ValueProvider2) other).getValue() : other;
        Object mine = getValue();
        if (theirs == null || !(mine instanceof java.util.Map) || !(theirs instanceof java.util.Map)) {
            return this;
        }
        java.util.Map merged = new java.util.LinkedHashMap((java.util.Map) mine);
        for (Object entry : ((java.util.Map) theirs).entrySet()) {
            java.util.Map.Entry e = (java.util.Map.Entry) entry;
            merged.putIfAbsent(e.getKey(), e.getValue());
        }
        java.util.Map result = java.util.Collections.unmodifiableMap(merged);
        return () -> result;
    }
}
