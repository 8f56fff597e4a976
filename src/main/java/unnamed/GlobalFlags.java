/*
 * Two process-wide switches that stay false until some code sets them.
 */
package unnamed;

public abstract class GlobalFlags {
    public static boolean debugEnabled;
    public static boolean verboseEnabled;
}
