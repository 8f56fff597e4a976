/*
 * Reports a too-large end index through Exceptions.fail with a formatted message; an index equal
 * to size passes.
 */
package unnamed;

public abstract class IndexChecks {

    public static final void checkToIndex(final int index, final int size) {
        if (index <= size) return;
        Exceptions.fail(StringUtils.format("toIndex (", index, ") is greater than size (", size, ")."));
    }
}
