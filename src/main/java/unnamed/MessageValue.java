package unnamed;

/** A message's encoded ASN.1 value. */
public abstract class MessageValue extends Asn1Primitive {
}
