/*
 * Collection that is always empty and refuses changes. add goes through addString, which throws
 * UnsupportedOperationException, and so do addAll, removeAll and retainAll. Queries answer as for
 * any empty collection: size 0, an empty iterator, and clear has nothing to do.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class EmptyStringCollection extends AbstractCollection implements StringSink {
    public EmptyStringCollection() {
    }

    /**
     * The int argument is ignored.
     */
    public EmptyStringCollection( int i ) {
    }

    public boolean addString( String string ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean add( Object object ) {
        // A non-String argument fails this cast with ClassCastException before addString is
        // reached.
        return this.addString( (String) object );
    }

    @Override
    public final void clear() {
    }

    @Override
    public boolean addAll( Collection collection ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsAll( Collection collection ) {
        // Only an empty argument is contained in an empty collection.
        return collection.isEmpty();
    }

    @Override
    public final boolean equals( Object o ) {
        if ( o instanceof Collection ) {
            // Equal to any empty Collection, whatever its type.
            return ( (Collection) o ).isEmpty();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1 is the hash an empty List reports, so this agrees with empty lists.
        return 1;
    }

    @Override
    public final Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public boolean removeAll( Collection collection ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll( Collection collection ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final Object[] toArray( Object[] input ) {
        // Returns the given array, null-terminated if it has room. The no-argument toArray comes from AbstractCollection.
        if ( input.length > 0 ) {
            input[0] = null;
        }
        return input;
    }
}
