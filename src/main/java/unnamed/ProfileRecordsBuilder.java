package unnamed;

/** Builder of ProfileRecords messages. */
public final class ProfileRecordsBuilder extends MessageBuilder {

    public ProfileRecordsBuilder(ProfileRecords defaultInstance) {
        super(defaultInstance);
    }
}
