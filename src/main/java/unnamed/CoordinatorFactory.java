package unnamed;

/** Makes the single-process coordinator of a store file. */
public final class CoordinatorFactory implements PairFunction {
    public static final CoordinatorFactory INSTANCE = new CoordinatorFactory();

    @Override
    public Object invoke(FileStorage storage, DataSerializer serializer) {
        return new StoreCoordinator(storage.file.path());
    }
}
