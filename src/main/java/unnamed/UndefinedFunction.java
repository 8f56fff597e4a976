package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** The shared undefined value returned for unknown names: false, NaN, "undefined". */
public final class UndefinedFunction implements ApiValue {

    @Override
    public Boolean asBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public Double asNumber() {
        return Double.NaN;
    }

    @Override
    public String asString() {
        return "undefined";
    }

    @Override
    public Iterator iterator() {
        return null;
    }

    @Override
    public Function call(String name, ProofExporter context, ArrayList args) {
        throw new IllegalStateException("Undefined has no function ".concat(name));
    }

    @Override
    public Function getDefault() {
        return this;
    }
}
