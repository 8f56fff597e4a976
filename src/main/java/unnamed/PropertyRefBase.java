package unnamed;

/**
 * A reference to a callable: its bound receiver, declaring class, name and JVM signature. The
 * reflected form is created once, on first request.
 */
public abstract class PropertyRefBase implements ReflectedCallable {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    /** Bit 0 of the flags: declared at top level. */
    public final boolean isTopLevel;
    /** Bit 1 of the flags: a synthetic Java property. */
    public final boolean syntheticJavaProperty;
    private ReflectedCallable reflected;

    protected PropertyRefBase(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = (flags & 1) == 1;
        this.syntheticJavaProperty = (flags & 2) == 2;
    }

    /** Builds the reflected form; returns this when no reflection implementation exists. */
    public abstract ReflectedCallable createReflected();

    public final ReflectedCallable getReflected() {
        if (reflected == null) {
            reflected = createReflected();
        }
        return reflected;
    }

    @Override
    public String getName() {
        return name;
    }
}
