package unnamed;

import javax.inject.Provider;

/** A field property value: the protobuf tag number of one field, innermost in a Registry chain. */
public final class ComponentProvider {
    public final int tag;
    /** In the component role: the type provided and the provider that makes it. */
    public final Class<?> type;
    public final Provider<?> provider;

    public ComponentProvider(int tag) {
        this.tag = tag;
        this.type = null;
        this.provider = null;
    }

    /** A component of type made on demand by provider; its tag is 0. */
    public ComponentProvider(Class<?> type, Provider<?> provider) {
        this.tag = 0;
        this.type = type;
        this.provider = provider;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ComponentProvider && ((ComponentProvider) o).tag == tag
                && ((ComponentProvider) o).type == type && ((ComponentProvider) o).provider == provider;
    }

    @Override
    public int hashCode() {
        return tag;
    }

    @Override
    public String toString() {
        return "@Protobuf(tag=" + tag + ")";
    }
}
