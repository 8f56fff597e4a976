package unnamed;

/** Builder of SettingsMessage messages. */
public final class DefaultInstanceBuilder extends MessageBuilder {

    public DefaultInstanceBuilder(SettingsMessage defaultInstance) {
        super(defaultInstance);
    }
}
