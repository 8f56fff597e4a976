/*
 * Supplies a value chosen by index from either a ValueTriple or a single record object, depending
 * on the constructor used. With an owner, index 0 reads first, 1 second and any other index third.
 * Without one, recordValue decides.
 */
package unnamed;

import java.util.function.Supplier;

public final class IndexedSupplier implements Supplier {
    public final int index;
    public final ValueTriple owner;

    /** Roles without a ValueTriple owner: 6 reads a code page record's code page, 27 a secret key property (none is held). */
    public final Object record;

    public IndexedSupplier(ValueTriple owner, int index) {
        this.index = index;
        this.owner = owner;
        this.record = null;
    }

    public IndexedSupplier(int index, Object record) {
        this.index = index;
        this.owner = null;
        this.record = record;
    }

    /**
     * Record mode with no record: get returns null, except at index 6, where reading codePage from
     * null throws NullPointerException.
     */
    public IndexedSupplier(int index) {
        this(index, null);
    }

    private Object recordValue() {
        switch (index) {
            case 6:
                return ((CodePageRecord) record).codePage;
            default:
                return record;
        }
    }

    @Override
    public final Object get() {
        Object result;
        // An owner passed as null through the first constructor also lands in record mode, where
        // record is null.
        if (this.owner == null) {
            return recordValue();
        }
        ValueTriple triple = this.owner;
        int i = this.index;
        switch(i) {
            case 0:
                result = triple.first;
                break;
            case 1:
                result = triple.second;
                break;
            default:
                result = triple.third;
        }

        return result;
    }
}
