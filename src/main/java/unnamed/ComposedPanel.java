/*
 * Encodes header then footer, in that order, as a two-element EncodedSequence.
 */
package unnamed;

public final class ComposedPanel extends EncodableObject {

    public TypeDescriptor header;
    public Encodable footer;

    @Override
    public final Primitive toPrimitive() {

        // Capacity 2 fits exactly header and footer.
        EncodableVector cb = new EncodableVector(2);
        cb.add(header);
        cb.add(footer);

        EncodedSequence gbl = new EncodedSequence(cb, 0);

        gbl.cachedLength = -1;

        return gbl;
    }
}
