package unnamed;

public final class ReflectiveConverter implements Acceptor {
    public static final ReflectiveConverter INSTANCE = new ReflectiveConverter();

    // Builds the nested descriptor chain when the class is loaded
    static {
        // Seven levels nest: ComponentFactory(1) is innermost and tags 2 to 7 wrap it outward.
        Registry.register(Registry.describeNested(Reflective.class,
                Registry.tagNested(Registry.describeNested(Reflective.class,
                Registry.tagNested(Registry.describeNested(Reflective.class,
                Registry.tagNested(Registry.describeNested(Reflective.class,
                Registry.tagNested(Registry.describeNested(Reflective.class,
                Registry.tagNested(Registry.describeNested(Reflective.class,
                Registry.tagNested(Registry.describeNested(Reflective.class, new ComponentFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    // A null value fails with a NullPointerException, any other value with a ClassCastException
    @Override
    public final void accept(Object value, Object context) {
        if(value == null) {
            // With a null value, a non-null context that is not an EncoderContext fails here with
            // ClassCastException, not NullPointerException.
            EncoderContext encoderContext = (EncoderContext)context;
            throw null;
        }
        throw new ClassCastException();
    }
}
