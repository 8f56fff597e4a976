package unnamed;

/** How urgently an event is delivered. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
