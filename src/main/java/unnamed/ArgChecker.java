package unnamed;

import java.util.List;

/** Argument count checks of script functions. */
public final class ArgChecker {

    private ArgChecker() {
    }

    public static void checkArgCount(String function, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s", function, count, args.size()));
        }
    }
}
