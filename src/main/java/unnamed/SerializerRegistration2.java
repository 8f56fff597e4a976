/*
 * Singleton acceptor whose class initialisation registers a ComponentFactory for ComponentType.
 * Its accept method never completes normally.
 */
package unnamed;

public final class SerializerRegistration2 implements Acceptor {

    public static final SerializerRegistration2 INSTANCE = new SerializerRegistration2();

    static {
        Registrations.register(Registrations.of(ComponentType.class, new ComponentFactory(1)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext context = (EncoderContext) obj2;
            // With a null first argument, throw null raises a NullPointerException; any other
            // argument ends in a ClassCastException.
            throw null;
        }
        throw new ClassCastException();
    }
}
