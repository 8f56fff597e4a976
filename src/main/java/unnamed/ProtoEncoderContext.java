package unnamed;

/** The encoder context of the second encoder family (same calls as EncoderContext). */
public interface ProtoEncoderContext extends EncoderContext {
}
