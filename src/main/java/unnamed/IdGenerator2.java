/*
 * Holds one shared AtomicLong starting at zero; the constructor ignores its argument.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class IdGenerator2 {

    public static final AtomicLong nextId = new AtomicLong();

    public IdGenerator2(SourceRequest sqlParameter) {
    }
}
