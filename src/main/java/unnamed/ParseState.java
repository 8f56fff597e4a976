package unnamed;

/** Where a record parser stands: before the record, inside its fields, or past its end. */
public enum ParseState {
    START,
    FIELDS,
    END
}
