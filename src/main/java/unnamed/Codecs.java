/*
 * Static codec instances shared by callers, built once at class load.
 */
package unnamed;

public abstract class Codecs {
    public static final PrimitiveCodec primaryCodec = new PrimitiveCodec(2);
    public static final ConverterFactory secondaryCodec = new ConverterFactory(5);
}
