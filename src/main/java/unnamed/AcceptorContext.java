package unnamed;

/** The encoder context some acceptors cast their context to (same calls as EncoderContext). */
public interface AcceptorContext extends EncoderContext {
}
