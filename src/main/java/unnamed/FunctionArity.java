package unnamed;

import kotlin.Function;
import kotlin.jvm.internal.FunctionBase;

/**
 * Checks before a cast that a function object takes the expected number of arguments.
 */
public final class FunctionArity {
    private FunctionArity() {
    }

    /**
     * Returns the function when it is null or takes `arity` arguments; otherwise throws the
     * ClassCastException the cast would have thrown.
     */
    public static Object check(int arity, Object function) {
        if (function == null || arityOf(function) == arity) {
            return function;
        }
        throw new ClassCastException(function.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function" + arity);
    }

    private static int arityOf(Object function) {
        if (function instanceof FunctionBase) {
            return ((FunctionBase<?>) function).getArity();
        }
        if (function instanceof BinaryFunction || function instanceof kotlin.jvm.functions.Function2) {
            return 2;
        }
        if (function instanceof TernaryFunction) {
            return 3;
        }
        if (function instanceof kotlin.jvm.functions.Function1) {
            return 1;
        }
        if (function instanceof kotlin.jvm.functions.Function0) {
            return 0;
        }
        return function instanceof Function ? -2 : -1;
    }
}
