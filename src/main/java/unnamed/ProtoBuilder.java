package unnamed;

/**
 * Builds a message. Setters change {@link #instance} after {@link #copyOnWrite}, which copies it
 * first if it was already built, so built messages never change.
 */
public final class ProtoBuilder {
    public Object instance;
    private boolean built;

    public ProtoBuilder(Object instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        if (!built) {
            return;
        }
        if (instance instanceof PreferenceValue) {
            instance = ((PreferenceValue) instance).copy();
        } else if (instance instanceof StringSetValue) {
            instance = ((StringSetValue) instance).copy();
        } else if (instance instanceof PreferenceMapProto) {
            instance = ((PreferenceMapProto) instance).copy();
        }
        built = false;
    }

    public Object build() {
        built = true;
        return instance;
    }
}
