package unnamed;

/** Reads the payload of the transport stream packets of one PID. */
public interface PacketPayloadReader {
    /** Forgets partial data, as after a seek or a discontinuity. */
    void seek();

    /** Consumes one packet payload; flag 1 marks a payload unit start, 2 random access. */
    void consume(int flags, ByteArrayBuffer data);
}
