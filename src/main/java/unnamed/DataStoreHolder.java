package unnamed;

import android.content.Context;

import java.util.List;

public final class DataStoreHolder {
    /**
     * One-element array holding the property reference for the "dataStore" delegated property.
     */
    public static final PropertyRef[] delegates;
    public final String name;
    public final ThreadLocal threadLocal;
    public final DataStoreHandle store;

    static {
        PropertyReference dataStoreProperty = new PropertyReference(ReferenceReceiver.NONE, DataStoreHolder.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        delegates = new PropertyRef[]{dataStoreProperty};
    }

    public DataStoreHolder(Context context, String str) {
        this.name = str;
        this.threadLocal = new ThreadLocal<>();
        IndexedLambda migrations = new IndexedLambda(3, this);
        Dispatcher io = DispatcherHolder.io;
        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
        ParentJob job = new ParentJob();
        // The scope combines IoDispatcher with a fresh ParentJob, so work launched by the store
        // runs on that dispatcher under that job.
        Scope scope = Scopes.of(ContextOps.plus(ioDispatcher, job));
        DataStoreDelegate delegate = new DataStoreDelegate(str, migrations, scope);
        // Fast path: instance is read without locking, and only a null value enters the
        // synchronized block.
        DataStoreHandle cached = (DataStoreHandle) delegate.instance;
        if (cached == null) {
            synchronized (delegate.lock) {
                // Checked again under the lock, so two threads that both passed the first check
                // still build the store only once.
                if ((DataStoreHandle) delegate.instance == null) {
                    // The application context, not the one passed in, is what the migrations and
                    // the file producer receive.
                    Context applicationContext = context.getApplicationContext();
                    List list = (List) migrations.invoke(applicationContext);
                    ProduceFileLambda produceFile = new ProduceFileLambda(applicationContext, 1, delegate);
                    FileStorage storage = new FileStorage(PrefsSerializer.INSTANCE, new FileProducer(3, produceFile));
                    CorruptionHandler corruptionHandler = new CorruptionHandler(0);
                    List initializers = Lists.of(new MigrationStep(list, null, 4));
                    DataStoreCore core = new DataStoreCore(storage, initializers, corruptionHandler, scope);
                    DataStoreHandle handle = new DataStoreHandle(core);
                    // The core handle is wrapped in a second DataStoreHandle before being
                    // published.
                    delegate.instance = new DataStoreHandle(handle);
                }
                // Read again inside the lock, so cached gets the value whether this thread or
                // another one built it.
                cached = (DataStoreHandle) delegate.instance;
            }
        }
        this.store = cached;
    }
}
