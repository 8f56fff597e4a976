package unnamed;

/** String building helpers. */
public final class StringHelpers {

    private StringHelpers() {
    }

    /** Appends the three parts to the builder and returns its text. */
    public static String appendAndBuild(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }
}
