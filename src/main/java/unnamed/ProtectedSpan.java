package unnamed;

/**
 * Marks text (such as an emoji sequence) that is deleted only as a whole: a delete that touches
 * it is widened to cover the span.
 */
public interface ProtectedSpan {
}
