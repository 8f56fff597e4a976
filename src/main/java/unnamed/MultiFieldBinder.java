/*
 * Encoder singleton whose static initializer registers a nested chain of ProtoTag descriptors
 * through DescriptorChains. encode never returns normally: a null value throws
 * NullPointerException through throw null, and any non-null value throws ClassCastException.
 */
package unnamed;

public final class MultiFieldBinder implements ProtoObjectEncoder {
   public static final MultiFieldBinder INSTANCE = new MultiFieldBinder();

   static {
      // Static setup nests eight DescriptorChains.m calls on ProtoTag, tagged 1 through 8 by DescriptorChains.p.
      DescriptorChains.s(DescriptorChains.m(ProtoTag.class, DescriptorChains.p(DescriptorChains.m(ProtoTag.class, DescriptorChains.p(DescriptorChains.m(ProtoTag.class, DescriptorChains.p(DescriptorChains.m(ProtoTag.class, DescriptorChains.p(DescriptorChains.m(ProtoTag.class, DescriptorChains.p(DescriptorChains.m(ProtoTag.class, DescriptorChains.p(DescriptorChains.m(ProtoTag.class, DescriptorChains.p(DescriptorChains.m(ProtoTag.class, new ProtoTagValue(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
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
