package unnamed;

import android.content.Context;

import java.io.File;

/** Where a named DataStore keeps its file: files/datastore/&lt;name&gt; in the app's storage. */
public final class DataStoreFiles {

    private DataStoreFiles() {
    }

    public static File fileFor(Context context, String name) {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + name);
    }
}
