package unnamed;

public final class TbsCertificate extends Asn1Object {
    /**
     * The sequence returned unchanged in both pass-through cases.
     */
    public Asn1Sequence seq;
    public Asn1Integer version;
    public Asn1Integer serialNumber;
    public AlgorithmId signature;
    public DistinguishedName issuer;
    public Asn1Time startDate;
    public Asn1Time endDate;
    public DistinguishedName subject;
    public PublicKeyInfo subjectPublicKeyInfo;
    public Asn1BitString issuerUniqueId;
    public Asn1BitString subjectUniqueId;
    public ExtensionList extensions;

    @Override
    public final Asn1Primitive toAsn1Primitive() {
        Asn1Integer version = this.version;
        Asn1Sequence seq = this.seq;
        // The original sequence is re-encoded only when the property is present but not enabled
        if (SystemProps.get("org.bouncycastle.x509.allow_non-der_tbscert") != null) {
            if (SystemProps.isTrue("org.bouncycastle.x509.allow_non-der_tbscert")) {
                return seq;
            }
            EncodableVector vector = new EncodableVector(0, false);
            // The version is written under explicit tag [0] only when it is not 0, so a version 1
            // certificate leaves it out.
            if (!version.hasValue(0)) {
                vector.add(new TaggedObject(true, 0, version, 0));
            }
            vector.add(serialNumber);
            vector.add(signature);
            vector.add(issuer);
            // Validity is a nested sequence holding the start date and then the end date.
            EncodableVector validity = new EncodableVector(2);
            validity.add(startDate);
            validity.add(endDate);
            DerSequence validitySequence = new DerSequence(validity, 0);
            validitySequence.bodyLength = -1;
            vector.add(validitySequence);
            Asn1Object subject = this.subject;
            // A null subject is encoded as an empty sequence rather than left out, because the
            // field is mandatory in this structure.
            if (subject == null) {
                DerSequence emptySequence = new DerSequence(0);
                subject = emptySequence;
                emptySequence.bodyLength = -1;
            }
            vector.add(subject);
            vector.add(subjectPublicKeyInfo);
            Asn1BitString issuerUniqueId = this.issuerUniqueId;
            // The unique IDs use implicit tags [1] and [2] (first argument false), while
            // extensions use explicit tag [3]. Any of these that is absent is left out.
            if (issuerUniqueId != null) {
                vector.add(new TaggedObject(false, 1, issuerUniqueId, 0));
            }
            Asn1BitString subjectUniqueId = this.subjectUniqueId;
            if (subjectUniqueId != null) {
                vector.add(new TaggedObject(false, 2, subjectUniqueId, 0));
            }
            ExtensionList extensions = this.extensions;
            if (extensions != null) {
                vector.add(new TaggedObject(true, 3, extensions, 0));
            }
            DerSequence result = new DerSequence(vector, 0);
            result.bodyLength = -1;
            return result;
        }
        return seq;
    }
}
