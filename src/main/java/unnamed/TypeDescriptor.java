package unnamed;

/** A type as a list of method signatures, compared by SignatureMatcher. */
public final class TypeDescriptor {
    public final MethodDescriptor[] methods;

    public TypeDescriptor(MethodDescriptor[] methods) {
        this.methods = methods;
    }
}
