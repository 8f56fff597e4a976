package unnamed;

/** Which end of a segment an ordering compares: its start or its end. */
public enum SortKey {
    START,
    END
}
