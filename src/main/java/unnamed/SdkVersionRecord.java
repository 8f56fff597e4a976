/*
 * Log record header whose logger is chosen once at construction: the inherited logger when the
 * feature flag is enabled, otherwise the no-op logger; later flag changes do not affect it.
 */
package unnamed;

public final class SdkVersionRecord extends LogRecordHeader {
    public final ProcessLogger logger;

    public SdkVersionRecord() {
        super(null, "2.6.0");
        this.logger = FeatureFlags.INSTANCE.enabled ? super.getLogger() : NoopLogger.INSTANCE;
    }

    @Override
    public final ProcessSource getSource() {
        return DefaultProcessSource.INSTANCE;
    }

    @Override
    public final ProcessLogger getLogger() {
        return this.logger;
    }
}
