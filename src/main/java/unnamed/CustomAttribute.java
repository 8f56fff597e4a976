package unnamed;

/** A custom key/value attribute of a crash report. */
public final class CustomAttribute {
    public final String key;
    public final String value;

    public CustomAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CustomAttribute && key.equals(((CustomAttribute) o).key)
                && value.equals(((CustomAttribute) o).value);
    }

    @Override
    public int hashCode() {
        return key.hashCode() * 1000003 ^ value.hashCode();
    }
}
