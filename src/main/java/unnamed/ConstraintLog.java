package unnamed;

/** Log tag of the work constraint checks. */
public final class ConstraintLog {
    public static final String TAG = "WM-WorkConstraintsTrack";

    private ConstraintLog() {
    }
}
