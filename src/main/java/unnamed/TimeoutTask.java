package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Queries the client's owned "inapp" purchases on a background thread and hands the answer to
 * the callback on the client's main-thread handler. Not delivered if the wait timed out first.
 */
public final class TimeoutTask implements Callable<Object> {
    public final BaseBillingClient client;
    public final ProductDetailsCallback callback;

    public TimeoutTask(BaseBillingClient client, ProductDetailsCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public Object call() {
        ArrayList purchases = new ArrayList();
        du result = client.queryPurchases("inapp", purchases);
        if (Thread.currentThread().isInterrupted()) {
            return null;
        }
        client.timeoutHandler().post(() -> callback.handleResult(result, EntryListBase.copyOf(purchases)));
        return null;
    }
}
