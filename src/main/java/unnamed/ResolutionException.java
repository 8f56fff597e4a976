package unnamed;

/** Feature resolution ended in an outcome the resolver does not know. */
public final class ResolutionException extends RuntimeException {
    public ResolutionException() {
        super("Unexpected feature group resolution result");
    }
}
