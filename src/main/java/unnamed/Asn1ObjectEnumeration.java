/*
 * Enumerates ASN.1 objects read one ahead from source. nextItem holds the element to hand out
 * next, and nextElement replaces it with readNext() before returning the old one. IOExceptions are
 * rethrown as Asn1Exception.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

public final class Asn1ObjectEnumeration
        implements
        Enumeration {
    public Asn1Stream source;
    public Asn1Object nextItem;

    /** Reads the next object from the stream. */
    public final Asn1Object readNext() {
        try {
            return source.readObject();
        } catch (IOException exception) {
            throw new Asn1Exception("malformed ASN.1: " + exception, exception);
        }
    }


    @Override
    public final boolean hasMoreElements() {
        // If readObject returns null, nextItem becomes null and the enumeration ends at this
        // check.
        return nextItem != null;
    }


    @Override
    public final Object nextElement() {
        final Asn1Object current = nextItem;
        if (current != null) {
            nextItem = readNext();
            return current;
        }
        ErrorFormatter.reportUnexpected();
        return null;
    }
}
