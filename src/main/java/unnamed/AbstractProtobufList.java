package unnamed;

import java.util.AbstractList;
import java.util.Collection;

/** A repeated-field list that can be frozen: every change checks the mutable flag first. */
public abstract class AbstractProtobufList extends AbstractList implements ProtoList {
    public boolean mutable;

    protected AbstractProtobufList(boolean mutable) {
        this.mutable = mutable;
    }

    protected AbstractProtobufList() {
        this(true);
    }

    public final void makeImmutable() {
        mutable = false;
    }

    public boolean isModifiable() {
        return mutable;
    }

    /** Throws UnsupportedOperationException once the list is frozen. */
    public final void ensureIsMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean addAll(Collection c) {
        ensureIsMutable();
        return super.addAll(c);
    }

    @Override
    public boolean remove(Object o) {
        ensureIsMutable();
        return super.remove(o);
    }

    @Override
    public void clear() {
        ensureIsMutable();
        super.clear();
    }
}
