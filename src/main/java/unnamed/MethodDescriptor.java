package unnamed;

/** A method's signature: its slots (receiver and parameters) and parameter types. */
public final class MethodDescriptor {
    /** The signature's slots, one per value the method takes. */
    public static final class Signature {
        public final Object[] slots;

        public Signature(Object[] slots) {
            this.slots = slots;
        }
    }

    public final Signature signature;
    private final ParameterType[] parameters;

    public MethodDescriptor(Signature signature, ParameterType[] parameters) {
        this.signature = signature;
        this.parameters = parameters;
    }

    public ParameterType[] parameters() {
        return parameters.clone();
    }

    /** The first parameter, or null for a method without parameters. */
    public ParameterType firstParameter() {
        return parameters.length > 0 ? parameters[0] : null;
    }
}
