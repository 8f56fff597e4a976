package unnamed;

public final class MultiFieldBinder implements sr2 {
   public static final MultiFieldBinder INSTANCE = new MultiFieldBinder();

   static {
      // Static setup nests eight h34.m calls on rz4, tagged 1 through 8 by h34.p.
      h34.s(h34.m(rz4.class, h34.p(h34.m(rz4.class, h34.p(h34.m(rz4.class, h34.p(h34.m(rz4.class, h34.p(h34.m(rz4.class, h34.p(h34.m(rz4.class, h34.p(h34.m(rz4.class, h34.p(h34.m(rz4.class, new ty4(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
   }

   @Override
   public final void a(Object value, Object context) {
      // Every call throws: a null value raises NullPointerException, anything else
      // ClassCastException.
      if (value == null) {
         tr2 encoderContext = (tr2) context;
         throw null;
      }
      throw new ClassCastException();
   }
}
