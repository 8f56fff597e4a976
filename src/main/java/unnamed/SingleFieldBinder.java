/*
 * Encoder singleton that registers a single ProtobufTag descriptor with tag 1 when the class is
 * initialized. encode throws NullPointerException for null and ClassCastException for anything
 * else.
 */
package unnamed;

public final class SingleFieldBinder implements ProtoObjectEncoder {
   public static final SingleFieldBinder INSTANCE = new SingleFieldBinder();

   static {
      DescriptorChains.s(DescriptorChains.n(ProtobufTag.class, new ProtobufTagValue(1)));
   }

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         ProtoEncoderContext encoderContext = (ProtoEncoderContext) context;
         throw null;
      }
      throw new ClassCastException();
   }
}
