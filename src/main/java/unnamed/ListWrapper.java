package unnamed;

import java.io.ByteArrayOutputStream;

/** A message value that is a SEQUENCE of the list's elements. cachedLength is -1 until known. */
public final class ListWrapper extends MessageValue {
    public final EncodableVector elements;
    public final int kind;
    public int cachedLength = -1;

    public ListWrapper(EncodableVector elements, int kind) {
        this.elements = elements;
        this.kind = kind;
    }

    @Override
    public void encode(ByteArrayOutputStream out) {
        byte[] body = elements.encodeAll();
        cachedLength = body.length;
        writeTagged(out, 0x30, body);
    }
}
