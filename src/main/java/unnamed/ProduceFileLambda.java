package unnamed;

import android.content.Context;

import java.io.File;

/** Gives the file of a named preferences store under the app's files directory. */
public final class ProduceFileLambda {
    public final Context context;
    public final int kind;
    public final DataStoreDelegate delegate;

    public ProduceFileLambda(Context context, int kind, DataStoreDelegate delegate) {
        this.context = context;
        this.kind = kind;
        this.delegate = delegate;
    }

    public File invoke() {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + delegate.name + ".preferences_pb");
    }
}
