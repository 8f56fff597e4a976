package unnamed;

public final class NestedClassDescriptor implements Acceptor {
  public static final NestedClassDescriptor INSTANCE
          = new NestedClassDescriptor();

  static {
    // Runs once, when the class is initialised. Six field descriptors are nested with indices 1 to
    // 6, starting from ComponentFactory(1) innermost.
    Registry.register(Registry.describeField(ComponentType.class,
            Registry.indexedField(Registry.describeField(ComponentType.class,
            Registry.indexedField(Registry.describeField(ComponentType.class,
            Registry.indexedField(Registry.describeField(ComponentType.class,
            Registry.indexedField(Registry.describeField(ComponentType.class,
            Registry.indexedField(Registry.describeField(ComponentType.class,
            new ComponentFactory(1)), 2)), 3)), 4)), 5)), 6)));
  }

  @Override
  public final void accept(Object input, Object output) {
    // accept never returns normally. A null input throws NullPointerException, and anything else
    // throws ClassCastException. The output cast itself may throw first.
    if (input == null) {
      EncoderContext encoderContext = (EncoderContext) output;
      throw null;
    }
    throw new ClassCastException();
  }
}
