package unnamed;

/** Numeric code of a message syntax: 0 proto2, 1 proto3, 2 editions. */
public final class SyntaxUtil {

    private SyntaxUtil() {
    }

    public static int syntaxCode(String syntax) {
        switch (syntax) {
            case "PROTO2":
                return 0;
            case "PROTO3":
                return 1;
            default:
                return 2;
        }
    }
}
