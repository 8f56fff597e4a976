package unnamed;

import java.util.Iterator;

/** Errors for collections that hold something they should not. */
public final class CollectionErrors {
    private CollectionErrors() {
    }

    /** The error to throw when an iterator that should be empty has an element. */
    public static IllegalStateException unexpectedElement(Iterator<?> iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
