/*
 * Loading the class registers a ComponentType component built by ComponentFactory(1) with
 * Registry. The shared INSTANCE's accept never returns normally: every call ends in an exception.
 */
package unnamed;

public final class ComponentRegistrar implements Acceptor {

    @Override
    public final void accept(Object visitor, Object scope) {
        // A null visitor casts scope to EncoderContext and then throws NullPointerException; any
        // other visitor gets ClassCastException.
        if (visitor == null) {
            EncoderContext context = (EncoderContext) scope;
            throw null;
        }
        throw new ClassCastException();
    }

    public static final ComponentRegistrar INSTANCE = new ComponentRegistrar();
    static {
        // Runs once, when the class is first initialized, whether or not INSTANCE is ever used.
        Registry.register(Registry.createComponent(ComponentType.class, new ComponentFactory(1)));
    }
}
