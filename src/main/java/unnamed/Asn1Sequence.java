package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** An ASN.1 SEQUENCE: ordered elements, encoded with tag 0x30. */
public class Asn1Sequence extends Asn1Primitive {
    public final ArrayList<Asn1Encodable> elements = new ArrayList<>();

    public Asn1Sequence() {
    }

    public Asn1Sequence(EncodableVector vector) {
        elements.addAll(vector.elements);
    }

    /** A sequence itself, or one read from its DER bytes. */
    public static Asn1Sequence parse(Object value) {
        if (value instanceof Asn1Sequence) {
            return (Asn1Sequence) value;
        }
        if (value instanceof Asn1Encodable && ((Asn1Encodable) value).toPrimitive() instanceof Asn1Sequence) {
            return (Asn1Sequence) ((Asn1Encodable) value).toPrimitive();
        }
        if (value instanceof byte[]) {
            try {
                Asn1Object read = new Asn1Stream((byte[]) value).readObject();
                if (read instanceof Asn1Sequence) {
                    return (Asn1Sequence) read;
                }
            } catch (IOException e) {
                throw new IllegalArgumentException("failed to construct sequence from byte[]: " + e.getMessage(), e);
            }
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + (value == null ? "null" : value.getClass().getName()));
    }

    public int size() {
        return elements.size();
    }

    public Asn1Element get(int index) {
        return elements.get(index).toPrimitive().toPrimitive();
    }

    @Override
    public void encode(ByteArrayOutputStream out) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Asn1Encodable element : elements) {
            element.toPrimitive().toPrimitive().encode(body);
        }
        writeTagged(out, 0x30, body.toByteArray());
    }
}
