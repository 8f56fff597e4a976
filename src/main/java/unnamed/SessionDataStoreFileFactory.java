package unnamed;

import android.content.Context;

public final class SessionDataStoreFileFactory implements ValueFactory {
    public final int kind;
    public final Context context;

    public SessionDataStoreFileFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        return this.kind != 0 ?
                DataStoreFiles.fileFor(this.context, "aqs/sessionDataStore.data")
                : DataStoreFiles.fileFor(this.context, "aqs/sessionConfigsDataStore.data");
    }
}
