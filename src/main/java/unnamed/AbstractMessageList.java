package unnamed;

import java.util.AbstractList;

/** A repeated message field that can be frozen (isMutable false rejects changes). */
public abstract class AbstractMessageList extends AbstractList implements MessageList {
    public boolean isMutable;

    protected AbstractMessageList(boolean isMutable) {
        this.isMutable = isMutable;
    }

    public final void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
