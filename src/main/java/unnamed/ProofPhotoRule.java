package unnamed;

/**
 * Declares nothing of its own; all behaviour comes from SwitchableRule.
 */
public final class ProofPhotoRule extends SwitchableRule {}
