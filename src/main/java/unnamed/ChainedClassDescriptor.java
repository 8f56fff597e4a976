/*
 * Singleton Acceptor whose class initializer registers a chain of Codec descriptors and whose
 * accept throws on every call.
 */
package unnamed;

public final class ChainedClassDescriptor implements Acceptor {
  public static final ChainedClassDescriptor INSTANCE
          = new ChainedClassDescriptor();

  static {
    // Built inside out: IntTag(1) is described, indexed 2, described, indexed 3, described once
    // more, then registered.
    Registry.register(Registry.describe(Codec.class,
            Registry.indexed(Registry.describe(Codec.class,
            Registry.indexed(Registry.describe(Codec.class,
            new IntTag(1)), 2)), 3)));
  }

  @Override
  public final void accept(Object codec, Object context) {
    if (codec == null) {
      EncoderContext encoderContext = (EncoderContext) context;
      throw null;
    }
    throw new ClassCastException();
  }
}
