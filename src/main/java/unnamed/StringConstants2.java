/*
 * Holds EMPTY_LABEL, computed once at class load by Strings.label.
 */
package unnamed;

public abstract class StringConstants2 {
    public static final String EMPTY_LABEL;

    static {
        EMPTY_LABEL = Strings.label("");
    }
}
