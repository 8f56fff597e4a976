package unnamed;

/** Decoder input for a metadata stream, with the offset its times are relative to. */
public final class DecodeRequest extends DecoderInput {
    public long subsampleOffsetUs;
}
