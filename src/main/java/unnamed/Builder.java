package unnamed;

/** Builder of ProtoMessage messages. */
public final class Builder extends MessageBuilder {

    public Builder(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
