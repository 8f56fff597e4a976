package unnamed;

/** An element read out of an ASN.1 sequence. */
public interface Asn1Element extends Asn1Encodable {
}
