package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A named script function. Subclasses implement evaluate or call (the two names of one
 * invocation); each hands on to the other.
 */
public abstract class BaseFunction implements ApiValue {
    public final String name;

    protected BaseFunction(String name) {
        this.name = name;
    }

    public Function evaluate(ProofExporter context, List args) {
        return call(context, args);
    }

    public ApiValue call(ProofExporter context, List args) {
        return (ApiValue) evaluate(context, args);
    }

    @Override
    public Boolean asBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public Double asNumber() {
        return Double.NaN;
    }

    @Override
    public String asString() {
        return name == null ? "" : name;
    }

    @Override
    public Iterator iterator() {
        return null;
    }

    /** Scripts can only call "apply" on a function value. */
    @Override
    public Function call(String method, ProofExporter context, ArrayList args) {
        if ("apply".equals(method)) {
            return evaluate(context, args);
        }
        throw new IllegalStateException("Function " + asString() + " has no method " + method);
    }

    @Override
    public Function getDefault() {
        return this;
    }
}
