package unnamed;

/** Marks text that is dropped when the cue is built (for example text-combine fallbacks). */
public final class DeletedTextSpan {
}
