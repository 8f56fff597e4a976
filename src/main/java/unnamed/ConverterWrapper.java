package unnamed;

/** The encoder context some encoders cast their context to (same calls as EncoderContext). */
public interface ConverterWrapper extends EncoderContext {
}
