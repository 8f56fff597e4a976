package unnamed;

/** A property reference with no reflection implementation behind it. */
public final class PropertyReference extends PropertyRef {
    public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public ReflectedCallable createReflected() {
        return this;
    }
}
