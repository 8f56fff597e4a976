package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/** The platform implementation for SDK 34 and later: randoms come from ThreadLocalRandom. */
public final class DefaultPlatformImpl extends PlatformImpl {
    @Override
    public Random random() {
        return ThreadLocalRandom.current();
    }
}
