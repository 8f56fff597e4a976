/*
 * Function that stands for undefined: it reads as false, NaN and "undefined", all instances are
 * equal with a class-based hash, iterator() returns null, and calling any function on it throws
 * IllegalStateException naming that function.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class UndefinedValue implements Function {
    @Override
    public final Boolean asBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Iterator iterator() {
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        return o == this || (o instanceof UndefinedValue);
    }

    @Override
    public final int hashCode() {
        return UndefinedValue.class.hashCode();
    }

    @Override
    public final Double asNumber() {
        return Double.NaN;
    }

    @Override
    public final Function call(String name, ProofExporter context, ArrayList args) {
        throw new IllegalStateException("Undefined has no function ".concat(name));
    }

    @Override
    public final String asString() {
        return "undefined";
    }

    @Override
    public final Function getDefault() {
        return Function.DEFAULT_INSTANCE;
    }
}
