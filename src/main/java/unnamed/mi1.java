package unnamed;

import android.content.Context;

public final class mi1 implements ValueFactory {
    public final int kind;
    public final Context context;

    public mi1(Context context, int kind) {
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
