package unnamed;

/** How urgently an event should be uploaded. */
public enum EventPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
