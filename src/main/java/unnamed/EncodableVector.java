package unnamed;

import java.util.ArrayList;

/** The elements of an ASN.1 sequence or set being built, in order. */
public class EncodableVector {
    public final ArrayList<Asn1Encodable> elements;

    public EncodableVector(int capacity) {
        this.elements = new ArrayList<>(Math.max(0, capacity));
    }

    /** The flag is the old "copy on read" choice; elements are always kept in order. */
    public EncodableVector(int capacity, boolean copy) {
        this(capacity);
    }

    /** Adds one element; it must be ASN.1 encodable. */
    public void add(Object element) {
        if (!(element instanceof Asn1Encodable)) {
            throw new IllegalArgumentException("Not an ASN.1 element: " + element);
        }
        elements.add((Asn1Encodable) element);
    }

    public int size() {
        return elements.size();
    }

    /** The DER encodings of all elements, concatenated. */
    public byte[] encodeAll() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (Asn1Encodable element : elements) {
            element.toPrimitive().toPrimitive().encode(out);
        }
        return out.toByteArray();
    }
}
