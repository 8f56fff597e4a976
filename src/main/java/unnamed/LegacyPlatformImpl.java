package unnamed;

import java.util.Random;

/**
 * The platform implementation below SDK 34, where ThreadLocalRandom is avoided: each thread
 * keeps a Random of its own.
 */
public final class LegacyPlatformImpl extends PlatformImpl {
    private final ThreadLocal<Random> randoms = ThreadLocal.withInitial(Random::new);

    @Override
    public Random random() {
        return randoms.get();
    }
}
