/*
 * Singleton ProtoObjectEncoder whose static block, run once when the class loads, nests two
 * DescriptorChains helper calls around ProtobufTagValue(1) and the number 2.
 */
package unnamed;

public final class PairConverterRegistrar implements ProtoObjectEncoder {
   
    public static final PairConverterRegistrar INSTANCE = new PairConverterRegistrar();

    static {
        Class<ProtobufTag> annotationType = ProtobufTag.class;
        // Both levels receive ProtobufTag.class, once through the local alias and once directly.
        DescriptorChains.s(DescriptorChains.n(ProtobufTag.class, DescriptorChains.q(DescriptorChains.n(annotationType, new ProtobufTagValue(1)), 2)));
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
