package unnamed;

/** A function of two arguments. */
public interface PairFunction {
    Object invoke(FileStorage storage, DataSerializer serializer);
}
