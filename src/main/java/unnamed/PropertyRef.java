package unnamed;

/** A reference to a property. */
public abstract class PropertyRef extends PropertyRefBase implements ReflectedProperty {
    protected PropertyRef(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public String toString() {
        return "property " + name + " (Kotlin reflection is not available)";
    }
}
