package unnamed;

/** A media load listener bound to the layout holder whose dispatcher gets its events. */
public final class ProviderHolder {
    public final LayoutHolder owner;

    public ProviderHolder(LayoutHolder owner) {
        this.owner = owner;
    }
}
