package unnamed;

import java.io.File;

/**
 * Functions of a DataStoreFactory2. Kind 0 produces the store's file storage from the serializer's
 * file; kind 1 runs when a store closes and frees its file for a new store.
 */
public final class StoreFunction {
    public final DataStoreFactory2 factory;
    public final int kind;

    public StoreFunction(DataStoreFactory2 factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    public Object invoke() {
        switch (kind) {
            case 0: {
                File file = factory.delegate.file();
                if (file == null) {
                    throw new IllegalStateException("The serializer names no file for this store");
                }
                return new FileStorage(factory.delegate, new FileProducer(file.getAbsoluteFile()));
            }
            default: {
                String path = ((FileStorage) factory.produceFile.getValue()).file.path();
                synchronized (DataStoreFactory2.lock) {
                    DataStoreFactory2.activeFiles.remove(path);
                }
                return null;
            }
        }
    }
}
