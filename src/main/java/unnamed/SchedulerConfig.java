package unnamed;

/**
 * Sizing of the shared IO pool: the "kotlinx.coroutines.io.parallelism" system property, or by
 * default 64 threads or the processor count if larger.
 */
public final class SchedulerConfig {
    public static final int ioParallelism = readParallelism();

    private SchedulerConfig() {
    }

    private static int readParallelism() {
        int fallback = Math.max(64, Runtime.getRuntime().availableProcessors());
        String value = System.getProperty("kotlinx.coroutines.io.parallelism");
        if (value == null) {
            return fallback;
        }
        try {
            int parsed = Integer.parseInt(value.trim());
            return parsed >= 1 ? parsed : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
