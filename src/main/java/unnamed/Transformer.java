package unnamed;

/** Turns inputs into the inputs of the next step. */
public interface Transformer {
    Inputs transform(Inputs inputs);
}
