package unnamed;

/** An iterable whose toString lists its elements. */
public abstract class BaseIterable implements Iterable {
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (Object o : this) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(o);
            first = false;
        }
        return sb.append(']').toString();
    }
}
