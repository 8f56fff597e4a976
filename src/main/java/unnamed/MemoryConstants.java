/*
 * Exposes a constant fixed at 0; its static block also references libcore's Memory class.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryConstants {
    public static final int DEFAULT_VALUE;

    static {
        Class cls = Memory.class;
        DEFAULT_VALUE = 0;
    }
}
