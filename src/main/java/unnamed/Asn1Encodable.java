package unnamed;

/** Anything that can be turned into an ASN.1 object for DER encoding. */
public interface Asn1Encodable {
    Asn1Object toPrimitive();
}
