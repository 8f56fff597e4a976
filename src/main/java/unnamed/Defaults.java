/*
 * Exposes a zero constant and makes class loading also initialize DefaultsSource.
 */
package unnamed;

public abstract class Defaults {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Forces initialization of DefaultsSource.
        final var instance = DefaultsSource.INSTANCE;
    }
}
