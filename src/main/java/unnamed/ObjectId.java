package unnamed;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

/** An ASN.1 OBJECT IDENTIFIER (tag 0x06) in dotted form, e.g. "1.2.840.113549". */
public final class ObjectId extends Asn1Primitive {
    public final String id;

    public ObjectId(String id) {
        String[] arcs = id.split("\\.");
        if (arcs.length < 2) {
            throw new IllegalArgumentException("string " + id + " not an OID");
        }
        for (String arc : arcs) {
            if (arc.isEmpty() || !arc.chars().allMatch(Character::isDigit)) {
                throw new IllegalArgumentException("string " + id + " not an OID");
            }
        }
        int first = Integer.parseInt(arcs[0]);
        if (first > 2 || (first < 2 && new BigInteger(arcs[1]).compareTo(BigInteger.valueOf(39)) > 0)) {
            throw new IllegalArgumentException("string " + id + " not a valid OID");
        }
        this.id = id;
    }

    /** An ObjectId itself, or one decoded from a raw OID element. */
    public static ObjectId from(Object value) {
        if (value instanceof ObjectId) {
            return (ObjectId) value;
        }
        if (value instanceof Primitive && ((Primitive) value).tag == 0x06) {
            byte[] contents = ((Primitive) value).contents;
            StringBuilder text = new StringBuilder();
            BigInteger arc = BigInteger.ZERO;
            boolean first = true;
            for (byte b : contents) {
                arc = arc.shiftLeft(7).or(BigInteger.valueOf(b & 0x7F));
                if ((b & 0x80) == 0) {
                    if (first) {
                        int head = arc.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : arc.intValue() / 40;
                        text.append(head).append('.').append(arc.subtract(BigInteger.valueOf(head * 40L)));
                        first = false;
                    } else {
                        text.append('.').append(arc);
                    }
                    arc = BigInteger.ZERO;
                }
            }
            return new ObjectId(text.toString());
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + (value == null ? "null" : value.getClass().getName()));
    }

    @Override
    public void encode(ByteArrayOutputStream out) {
        String[] arcs = id.split("\\.");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeArc(body, new BigInteger(arcs[0]).multiply(BigInteger.valueOf(40)).add(new BigInteger(arcs[1])));
        for (int i = 2; i < arcs.length; i++) {
            writeArc(body, new BigInteger(arcs[i]));
        }
        writeTagged(out, 0x06, body.toByteArray());
    }

    private static void writeArc(ByteArrayOutputStream out, BigInteger arc) {
        int groups = Math.max(1, (arc.bitLength() + 6) / 7);
        for (int i = groups - 1; i >= 0; i--) {
            int bits = arc.shiftRight(7 * i).intValue() & 0x7F;
            out.write(i > 0 ? bits | 0x80 : bits);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectId && ((ObjectId) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
