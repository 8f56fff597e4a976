package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class EscherRecord implements Container {


    /**
     * The options short packs two parts: the bits under 0xF hold the version and the bits under
     * 0xFFF0 hold the instance.
     */
    public static final BitFlag instanceMask = BitFields.forMask((int) 0xFFF0);
    public static final BitFlag versionMask  = BitFields.forMask((int) 0xF);

    public static final int MAX_RECORD_SIZE = 100000;

    /**
     * Reads this record's fields from {@code data}, starting at {@code offset}.
     */
    public abstract int fillFromBytes(byte[] data, int offset, ParseContext recordFactory);

    /**
     * Property names map to FieldGetter indices 0 to 4 in this order.
     */
    @Override
    public Map getProperties() {
        return MapBuilder.of(
                "recordId", new FieldGetter(this, 0),
                "version", new FieldGetter(this, 1),
                "instance", new FieldGetter(this, 2),
                "options", new FieldGetter(this, 3),
                "recordSize", new FieldGetter(this, 4)
        );
    }

    @Override
    public final List getChildren() {
        return getChildRecords();
    }

    /**
     * recordSize is not passed on, so a subclass that needs it has to override this method.
     */
    public int readBody(byte[] data, int offset, ParseContext factory, int recordSize) {
        return fillFromBytes( data, offset, factory);
    }

    /**
     * Records without children return the shared empty list, and getChildren is final and always
     * delegates here.
     */
    public List getChildRecords() {
        return Collections.EMPTY_LIST;
    }

    public short getInstance() {
        return (short) instanceMask.getValue( options );
    }

    public short getOptions() {
        return options;
    }

    public short getRecordType() {
        return recordType;
    }

    public abstract int getRecordSize();

    public short getVersion() {
        return (short) versionMask.getValue( options );
    }

    /**
     * Reads the options and the record type at {@code offset}.
     * 
     * @param offset the offset within <code>data</code> to start reading values.
     * @param data the array containing the records data
     * @return the int stored right after the options and the record type
     */
    public final int readHeader( int offset, byte[] data) {
        // Header layout from offset: two bytes of options, two bytes of record type, then a
        // four-byte int, eight bytes in all.
        options = ByteWriter.getShort(offset, data );
        recordType = ByteWriter.getShort(offset + 2, data);
        return ByteWriter.getInt(offset + 4, data);
    }

    public abstract int serialize(int offset, byte[] data, ShortEventListener listener);

    /**
     * Sets the instance bits of the options to {@code instance}, keeping the version bits.
     */
    public final void setInstance( short instance ) {
        options = (short) instanceMask.setValue( options, instance );
    }

    /**
     * Sets the version bits of the options.
     * @param options the value holding the new version
     */
    public void setVersion( short options ) {
        // Only the bits under versionMask change, so the instance bits already in the options are
        // kept.
        this.options = (short) versionMask.setValue ( this.options, options );
    }


    @Override
    public final String toString() {
        return Strings.describe(this);
    }

    public short options;
    public short recordType;
}
