/*
 * Singleton ProtoObjectEncoder whose static block, run once when the class loads, nests
 * DescriptorChains helper calls around ProtoTagValue(1) and the numbers 2 and 3.
 */
package unnamed;

public final class ConverterRegistrar implements ProtoObjectEncoder {
   
    public static final ConverterRegistrar INSTANCE = new ConverterRegistrar();

    static {
        Class<ProtoTag> annotationType = ProtoTag.class;
        Class<ProtoTag> nestedAnnotationType = ProtoTag.class;
        // All three nesting levels receive ProtoTag.class, twice through the local aliases and
        // once directly.
        DescriptorChains.s(DescriptorChains.m(ProtoTag.class, DescriptorChains.p(DescriptorChains.m(nestedAnnotationType, DescriptorChains.p(DescriptorChains.m(annotationType, new ProtoTagValue(1)), 2)), 3)));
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
