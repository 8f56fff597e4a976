/*
 * Encodes its two fields as a two-element list value: source first, then the byte array wrapped,
 * with the list's cached length set to -1.
 */
package unnamed;

public final class PayloadHolder extends Asn1Object {
    public SequencePair source;
    public byte[] bytes;

    @Override
    public final MessageValue toPrimitive() {
        ObjectList objectList = new ObjectList(2);
        objectList.add(this.source);
        objectList.add(new ByteWrapper(this.bytes));
        ListWrapper listWrapper = new ListWrapper(objectList, 0);
        listWrapper.cachedLength = -1;
        return listWrapper;
    }
}
