package unnamed;

import java.util.Random;

/** Platform services that differ between SDK levels: here, the default random source. */
public abstract class PlatformImpl {
    /** The random source of the calling thread. */
    public abstract Random random();
}
