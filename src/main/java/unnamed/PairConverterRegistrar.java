package unnamed;

public final class PairConverterRegistrar implements sr2 {
   
    public static final PairConverterRegistrar INSTANCE = new PairConverterRegistrar();

    static {
        // Runs once when the class loads, after INSTANCE is assigned, because its initializer
        // comes first.
        Class<y15> annotationType = y15.class;
        h34.s(h34.n(y15.class, h34.q(h34.n(annotationType, new c15(1)), 2)));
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
