package unnamed;

/** Malformed ASN.1 data met while reading. */
public final class Asn1Exception extends IllegalStateException {
    public Asn1Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
