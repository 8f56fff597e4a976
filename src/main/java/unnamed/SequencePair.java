/*
 * Holds an ASN.1 pair of an object identifier and an optional element, and converts in both
 * directions. fromObject accepts an existing pair or parses a sequence of one or two items.
 * toPrimitive writes the identifier, plus the element if present, back into a DER sequence.
 */
package unnamed;

public final class SequencePair extends Asn1Object {
    public ObjectId first;
    public Asn1Element second;

    public SequencePair(ObjectId id) {
        first = id;
    }

    public SequencePair(ObjectId id, Asn1Element element) {
        first = id;
        second = element;
    }

    /**
     * Returns null for null input. It also returns null, after reporting the size, for any
     * sequence outside one to two items; for example, a three-item sequence reports 3 and yields
     * null.
     */
    public static SequencePair fromObject(Object obj) {
        if(obj instanceof SequencePair) {
            return (SequencePair)obj;
        } else if(obj != null) {
            Asn1Sequence sequence = Asn1Sequence.parse(obj);
            SequencePair pair = new SequencePair();
            if((sequence.size() < 1) || (sequence.size() > 2)) {
                Checks.reportInvalid(sequence.size(), "Bad sequence size: ");
                return null;
            }

            pair.first = ObjectId.from(sequence.get(0));
            if(sequence.size() == 2) {
                pair.second = sequence.get(1);
            } else {
                pair.second = null;
            }

            return pair;
        } else {
            return null;
        }
    }

    @Override
    public final Asn1Primitive toPrimitive() {
        VectorBuilder vector = new VectorBuilder(2);
        vector.add(first);
        // A null second is left out, giving a one-item sequence that fromObject reads back with
        // second set to null.
        if(second != null) {
            vector.add(second);
        }

        DerSequence sequence = new DerSequence(vector, 0);
        // -1 leaves the encoded length to be computed later
        sequence.encodedLength = -1;
        return sequence;
    }

    public SequencePair() {}
}
