/*
 * Builds FileDataStore instances and refuses a second one for an absolute path still in the static
 * activeFiles set. create resolves the path through produceFile, claims it under the shared lock,
 * then passes the serializer, the file storage, a coordinator from CoordinatorFactory and a
 * StoreFunction of kind 1 to the new store.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class DataStoreFactory2 implements FutureSource {

    /**
     * Shared by every factory instance; read and written only while holding lock.
     */
    public static final LinkedHashSet<String> activeFiles = new LinkedHashSet<String>();

    public static final AppHelper lock = new AppHelper(25);

    public final DataSerializer delegate;

    public final PairFunction coordinatorFactory;

    public final CorruptionHandler corruptionHandler;

    public DataStoreFactory2(DataSerializer delegate, CorruptionHandler corruptionHandler) {
        this.delegate = delegate;
        coordinatorFactory = CoordinatorFactory.INSTANCE;
        this.corruptionHandler = corruptionHandler;
        StoreFunction fileProducer = new StoreFunction(this, 0);
        produceFile = new LazyValue(fileProducer);
    }

    public final LazyValue produceFile;

    @Override
    public FileDataStore create() {
        String absPath = ((FileStorage) produceFile.getValue()).file.path();
        synchronized (lock) {
            // The check and the add sit in one synchronized block, so two threads creating stores
            // for the same path can't both pass.
            if (activeFiles.contains(absPath)) {
                throw new IllegalStateException(
                    "There are multiple DataStores active for the same file: " + absPath + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                );
            }
            activeFiles.add(absPath);
        }
        return new FileDataStore(delegate, (FileStorage) produceFile.getValue(),
                (StoreCoordinator) coordinatorFactory.invoke((FileStorage) produceFile.getValue(), delegate),
                new StoreFunction(this, 1));
    }
}
