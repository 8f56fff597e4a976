/*
 * Holds one process-wide debug switch that starts off and is shared through an AtomicBoolean.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DebugFlags {

    public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
