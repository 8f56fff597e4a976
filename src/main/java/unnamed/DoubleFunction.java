package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

/** A script number. */
public final class DoubleFunction implements ApiValue {
    public final double value;

    public DoubleFunction(double value) {
        this.value = value;
    }

    @Override
    public Boolean asBoolean() {
        return !Double.isNaN(value) && value != 0;
    }

    @Override
    public Double asNumber() {
        return value;
    }

    /** Integral values print without a fraction; infinities and NaN by name. */
    @Override
    public String asString() {
        if (Double.isNaN(value)) {
            return "NaN";
        }
        if (Double.isInfinite(value)) {
            return value > 0 ? "Infinity" : "-Infinity";
        }
        BigDecimal d = BigDecimal.valueOf(value).stripTrailingZeros();
        return d.scale() <= 0 ? d.toBigInteger().toString() : d.toPlainString();
    }

    @Override
    public Iterator iterator() {
        return null;
    }

    @Override
    public Function call(String name, ProofExporter context, ArrayList args) {
        throw new IllegalStateException(asString() + "." + name + " is not a function.");
    }

    @Override
    public Function getDefault() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DoubleFunction && Double.compare(value, ((DoubleFunction) o).value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }
}
