/*
 * Encoder that always throws: a null value raises NullPointerException through throw null, and any
 * other value raises ClassCastException.
 */
package unnamed;

/**
 * Encoder that rejects every value it is given.
 */
public final class ThrowingEncoder implements Acceptor {

  public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

  static {
    // Loading this class registers a ComponentType binding built by factory kind 1 and tagged 2.
    Class<ComponentType> type = ComponentType.class;
    Registry.register(Registry.bind(ComponentType.class, Registry.withTag(Registry.bind(type, new ComponentFactory(1)), 2)));
  }

  @Override
  public void encode(Object obj, Object ctx) {
    if (obj == null) {
      throw null;
    }
    throw new ClassCastException();
  }
}
