package unnamed;

/** A test on one element, such as a codec or an input. */
public interface CodecPredicate {
    boolean apply(Object o);
}
