package unnamed;

/** A structured ASN.1 value whose DER form is a Primitive. */
public abstract class EncodableObject extends Asn1Object {
    @Override
    public abstract Primitive toPrimitive();
}
