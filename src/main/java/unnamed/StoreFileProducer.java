package unnamed;

import android.content.Context;

import java.io.File;

/** Names the file a store keeps its data in: kind 0 is the review prompt's store. */
public final class StoreFileProducer {
    public final Context context;
    public final int kind;

    public StoreFileProducer(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public final File produceFile() {
        String name = kind == 0 ? "review_prompt" : "store_" + kind;
        return new File(new File(context.getApplicationContext().getFilesDir(), "datastore"), name + ".preferences_pb");
    }
}
