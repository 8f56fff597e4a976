package unnamed;

/** One work constraint judged against a tracker's current value (charging, battery, storage, ...). */
public interface ConstraintCheck {
    /** True when the value keeps the constrained work from running. */
    boolean isBlocked(Object value);

    /** The stop reason given to work stopped by this constraint. */
    int stopReason();
}
