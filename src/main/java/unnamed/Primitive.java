package unnamed;

import java.io.ByteArrayOutputStream;

/** An ASN.1 value kept as its tag and raw contents, such as one read with an unknown tag. */
public class Primitive extends Asn1Primitive {
    public final int tag;
    public byte[] contents;

    public Primitive(int tag, byte[] contents) {
        this.tag = tag;
        this.contents = contents;
    }

    @Override
    public void encode(ByteArrayOutputStream out) {
        writeTagged(out, tag, contents);
    }
}
