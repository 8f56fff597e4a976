package unnamed;

/** A value that can be placed in an ASN.1 structure. */
public interface Encodable extends Asn1Encodable {
}
