/*
 * Holds one shared string, built once at class load by Strings.label.
 */
package unnamed;

public abstract class StringConstants {
    public static final String VALUE = Strings.label("");

}
