package unnamed;

/** Relays player events to its owner: the track selection target and the analytics dispatcher. */
public final class PlayerEventRelay {
    public final Owner owner;

    public PlayerEventRelay(Owner owner) {
        this.owner = owner;
    }

    public static final class Owner {
        public final Object selectionTarget;
        public final EventDispatcher eventDispatcher;

        public Owner(Object selectionTarget, EventDispatcher eventDispatcher) {
            this.selectionTarget = selectionTarget;
            this.eventDispatcher = eventDispatcher;
        }
    }
}
