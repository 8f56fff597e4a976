package unnamed;

/**
 * Identity Transformer: returns its input unchanged.
 */
public final class IdentityTransformer implements Transformer {

    @Override
    public final Inputs transform(Inputs inputs) {
        // Returns the same instance, so later changes made through the result also show in the
        // input.
        return inputs;
    }

}
