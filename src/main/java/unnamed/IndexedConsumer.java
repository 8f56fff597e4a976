package unnamed;

import android.util.Log;
import java.util.function.Consumer;

/**
 * A consumer chosen by kind. Kind 1 is the report viewer's default selection listener before the
 * owner sets its own: it only logs what it receives.
 */
public final class IndexedConsumer implements Consumer<Object> {
    public final int kind;

    public IndexedConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        Log.d("ReportViewer", "Unhandled report viewer result: " + value);
    }
}
