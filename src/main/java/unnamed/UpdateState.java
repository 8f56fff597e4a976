package unnamed;

/** Whether the update prompt was shown and whether an update is running. */
public final class UpdateState {
    public boolean promptShown;
    public boolean updating;

    /** The update type as logged: 0 flexible, 1 immediate. */
    public static String describeType(UpdateState state, int type) {
        switch (type) {
            case 0:
                return "FLEXIBLE";
            case 1:
                return "IMMEDIATE";
            default:
                return "UNKNOWN(" + type + ")";
        }
    }
}
