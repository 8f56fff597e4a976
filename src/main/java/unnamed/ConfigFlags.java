package unnamed;

/**
 * Measurement service config values with their defaults: the first and the largest delay of
 * the reconnect backoff (BackoffTimer doubles from MIN_DELAY up to MAX_DELAY).
 */
public final class ConfigFlags {
    public static final Value MIN_DELAY = new Value("measurement.service_client.backoff.min_delay_millis", 60000L);
    public static final Value MAX_DELAY = new Value("measurement.service_client.backoff.max_delay_millis", 3600000L);

    private ConfigFlags() {
    }

    /** One named config value; get(override) returns the override when given, else the default. */
    public static final class Value {
        public final String name;
        public final Object defaultValue;

        public Value(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public Object get(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}
