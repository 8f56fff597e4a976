package unnamed;

/** A reference to a function with its arity; kind tells which adapter it was made for. */
public abstract class FunctionRef extends PropertyRefBase {
    public final int arity;
    public final int kind;

    protected FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(receiver, owner, name, signature, flags);
        this.arity = arity;
        this.kind = kind;
    }

    @Override
    public ReflectedCallable createReflected() {
        return this;
    }

    @Override
    public String toString() {
        return "function " + name + " (Kotlin reflection is not available)";
    }
}
