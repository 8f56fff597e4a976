package unnamed;

public final class SingleFieldBinder implements sr2 {
   public static final SingleFieldBinder INSTANCE = new SingleFieldBinder();

   static {
      h34.s(h34.n(y15.class, new c15(1)));
   }

   @Override
   public final void a(Object value, Object context) {
      // Every call throws: null gives NullPointerException, any other value ClassCastException.
      if (value == null) {
         tr2 encoderContext = (tr2) context;
         throw null;
      }
      throw new ClassCastException();
   }
}
