package unnamed;

public final class ConverterRegistrar implements sr2 {
   
    public static final ConverterRegistrar INSTANCE = new ConverterRegistrar();

    static {
        // Runs once when the class loads, after INSTANCE is assigned, because its field
        // initializer comes first.
        Class<rz4> annotationType = rz4.class;
        Class<rz4> nestedAnnotationType = rz4.class;
        h34.s(h34.m(rz4.class, h34.p(h34.m(nestedAnnotationType, h34.p(h34.m(annotationType, new ty4(1)), 2)), 3)));
    }

    @Override
    public final void a(Object value, Object context) {
        if (value == null) {
            tr2 encoderContext = (tr2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
