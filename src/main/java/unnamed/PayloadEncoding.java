package unnamed;

/** An encoding a transport can send payloads in (json or proto); see Encoding. */
public interface PayloadEncoding {
}
