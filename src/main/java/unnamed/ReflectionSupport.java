package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * The Kotlin reflection factory: kotlin-reflect's when that library is present, else the plain
 * one, with which property references reflect only on themselves.
 */
public final class ReflectionSupport {
    public static final ReflectionFactory factory = create();

    private ReflectionSupport() {
    }

    private static ReflectionFactory create() {
        try {
            return (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
            return new ReflectionFactory();
        }
    }
}
