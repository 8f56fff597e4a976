package unnamed;

/**
 * Declares nothing of its own; all behaviour comes from f71.
 */
public final class ProofPhotoRule extends f71 {}
