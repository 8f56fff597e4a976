package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * A function of three arguments; the Kotlin Function3 view lets it be handed to library code.
 */
public interface TernaryFunction extends Function3<Object, Object, Object, Object> {
    @Override
    Object invoke(Object first, Object second, Object third);
}
