/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/** A billing result: the response code (0 OK, 1 user canceled, 3 billing unavailable, ...) and a debug message. */
public class du {
    public final int a;
    public final String c;

    public du(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.c = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + c;
    }
}
