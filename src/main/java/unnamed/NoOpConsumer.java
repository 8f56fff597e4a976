/*
 * accept never returns normally: it throws a NullPointerException when t is null and a
 * ClassCastException otherwise. Loading the class registers nested factory bindings with Registry.
 */
package unnamed;

public final class NoOpConsumer implements Acceptor {
	public static final NoOpConsumer INSTANCE = new NoOpConsumer();
	
	@Override
	public final void accept(Object t, Object u) {
		if (t == null) {
			// This cast throws ClassCastException before the throw below if u is not an
			// AcceptorContext.
			AcceptorContext context = (AcceptorContext) u;
			throw null;
		}
		throw new ClassCastException();
	}
	
	static {
		Class<ComponentType> key = ComponentType.class;
		Class<ComponentType> key2 = ComponentType.class;
		Registry.register(Registry.bind(ComponentType.class, Registry.wrap(Registry.bind(key2, Registry.wrap(Registry.bind(key, new ComponentFactory(1)), 2)), 3)));
	}
}
