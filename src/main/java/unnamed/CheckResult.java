package unnamed;

/**
 * The result of one package check: its level (1 verify further, 2 passed with a note, 3 failed),
 * a reason code and the message shown to the user.
 */
public final class CheckResult {
    public final int level;
    public final int code;
    public final String message;

    public CheckResult(int level, int code, String message) {
        this.level = level;
        this.code = code;
        this.message = message;
    }
}
