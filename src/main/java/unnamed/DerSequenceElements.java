package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/** A DER SEQUENCE split into its elements, each kept as its encoded bytes (tag, length, value). */
public final class DerSequenceElements {
    private final ArrayList<byte[]> elements;

    private DerSequenceElements(ArrayList<byte[]> elements) {
        this.elements = elements;
    }

    /** Parses a DER-encoded SEQUENCE. */
    public static DerSequenceElements parse(byte[] der) {
        if (der.length < 2 || der[0] != 0x30) {
            throw new IllegalArgumentException("not a DER SEQUENCE");
        }
        int[] pos = {1};
        int length = readLength(der, pos);
        int end = pos[0] + length;
        if (end > der.length) {
            throw new IllegalArgumentException("truncated DER SEQUENCE");
        }
        ArrayList<byte[]> list = new ArrayList<>();
        while (pos[0] < end) {
            int start = pos[0];
            pos[0]++;
            int elementLength = readLength(der, pos);
            int elementEnd = pos[0] + elementLength;
            if (elementEnd > end) {
                throw new IllegalArgumentException("truncated DER element");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(der, start, elementEnd - start);
            list.add(out.toByteArray());
            pos[0] = elementEnd;
        }
        return new DerSequenceElements(list);
    }

    private static int readLength(byte[] der, int[] pos) {
        int first = der[pos[0]++] & 0xff;
        if (first < 0x80) {
            return first;
        }
        int count = first & 0x7f;
        if (count == 0 || count > 4) {
            throw new IllegalArgumentException("unsupported DER length");
        }
        int length = 0;
        for (int i = 0; i < count; i++) {
            length = (length << 8) | (der[pos[0]++] & 0xff);
        }
        return length;
    }

    public int size() {
        return elements.size();
    }

    /** The encoded element at index. */
    public Object getElement(int index) {
        return elements.get(index);
    }
}
