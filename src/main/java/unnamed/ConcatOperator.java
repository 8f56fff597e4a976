package unnamed;

import java.util.function.BinaryOperator;

/** Joins keys with "|", so that joined lists only match when their keys do. */
public final class ConcatOperator implements BinaryOperator<String> {
    @Override
    public String apply(String joined, String next) {
        return joined.isEmpty() ? next : joined + "|" + next;
    }
}
